// Stands in for the Flutter renderer's SurfaceTextureWrapper.
package io.flutter.embedding.engine.renderer;

import android.graphics.SurfaceTexture;

public class SurfaceTextureWrapper {
    public final SurfaceTexture surfaceTexture;

    public SurfaceTextureWrapper(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
    }

    public SurfaceTexture surfaceTexture() {
        return surfaceTexture;
    }
}
