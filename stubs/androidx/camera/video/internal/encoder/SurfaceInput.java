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
}
