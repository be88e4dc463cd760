// Stand-in for CameraX's SurfaceRequest (a request for a surface of a given resolution).
package core;

import android.util.Range;
import android.util.Size;
import android.view.Surface;

import capture.CaptureRequestHolder;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

public class CaptureResultHolder {
    public Size resolution;
    public Range fpsRange;
    public CaptureRequestHolder request;
    public boolean primary;
    public boolean serviced;
    public Surface surface;
    /** Set when the camera is to ask its provider for a new surface. */
    public boolean invalidated;
    /** The surface mode the encoder is created with. */
    public int surfaceMode;
    public final Config config = new Config();

    /** The request's output config: whether the YUV input path is enabled. */
    public static final class Config {
        public boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }

    public boolean isServiced() {
        return serviced;
    }

    /** Hands the surface to the requester; the listener is told on the executor when it is no longer used. */
    public void provideSurface(Surface surface, Executor executor, Consumer listener) {
        this.surface = surface;
        this.serviced = true;
    }

    public void invalidate() {
        invalidated = true;
    }

    public void setTransformListener(Executor executor, RequestModeUpdater listener) {
    }
}
