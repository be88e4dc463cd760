// Stands in for CameraX's synchronized capture-session opener.
package s;

import android.hardware.camera2.CameraDevice;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.List;
import java.util.concurrent.Executor;

public class P0_2 {
    public L0 f;
    public Executor d;
    public CameraDevice device;
    public ListenableFuture<Object> openFuture = Futures.immediateFuture(null);

    /** Opens a capture session on the device with the configuration. */
    public ListenableFuture<Object> m(CameraDevice device, u.s_2 configuration, List surfaces) {
        this.device = device;
        return openFuture;
    }
}
