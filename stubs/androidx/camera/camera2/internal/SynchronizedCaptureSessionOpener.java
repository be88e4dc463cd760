// Stands in for CameraX's synchronized capture-session opener.
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraDevice;
import androidx.camera.camera2.internal.compat.params.SessionConfigurationCompat;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.List;
import java.util.concurrent.Executor;

public class SynchronizedCaptureSessionOpener {
    public CaptureSessionStateCallback captureSessionStateCallback;
    public Executor executor;
    public CameraDevice device;
    public ListenableFuture<Object> openFuture = Futures.immediateFuture(null);

    /** Opens a capture session on the device with the configuration. */
    public ListenableFuture<Object> openCaptureSession(CameraDevice device, SessionConfigurationCompat configuration, List surfaces) {
        // Opens nothing and returns the preset openFuture, unlike CameraX, which creates a session
        // on the device.
        this.device = device;
        return openFuture;
    }
}
