// Stands in for CameraX's SurfaceInput.OnSurfaceUpdateListener.
package d0;

import android.view.Surface;

public interface l_2 {
    void b(Surface surface);
}
