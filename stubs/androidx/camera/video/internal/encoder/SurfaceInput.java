// Stands in for CameraX's EncoderImpl.SurfaceInput.
package androidx.camera.video.internal.encoder;

import android.view.Surface;
import java.util.concurrent.Executor;

public class SurfaceInput implements EncoderInput {
    public final Object lock = new Object();
    public OnSurfaceUpdateListener surfaceUpdateListener;
    public Executor surfaceUpdateExecutor;
    public Surface surface;
    public final EncoderImpl encoder;

    public SurfaceInput(EncoderImpl encoder) {
        this.encoder = encoder;
    }
}
