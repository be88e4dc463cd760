// Stands in for CameraX's SurfaceInput.OnSurfaceUpdateListener.
package androidx.camera.video.internal.encoder;

import android.view.Surface;

public interface OnSurfaceUpdateListener {
    void onSurfaceUpdate(Surface surface);
}
