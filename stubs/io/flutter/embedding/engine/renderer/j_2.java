// Stands in for the Flutter renderer's SurfaceTexture registry entry.
package io.flutter.embedding.engine.renderer;

public class j_2 {
    public SurfaceTextureWrapper b;
}
