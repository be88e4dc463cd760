// Stands in for CameraX's EncoderImpl.SurfaceInput.
package d0;

import android.view.Surface;
import java.util.concurrent.Executor;

public class C_2 implements k_2 {
    public final Object k = new Object();
    public l_2 n;
    public Executor o;
    public Surface l;
    public final D_2 p;

    public C_2(D_2 encoder) {
        this.p = encoder;
    }

    /** A new input surface: remembered and posted to the listener. */
    public void setSurface(Surface surface) {
        l_2 listener;
        Executor executor;
        synchronized (k) {
            l = surface;
            listener = n;
            executor = o;
        }
        if (listener != null && executor != null) {
            executor.execute(() -> listener.b(surface));
        }
    }
}
