// Stand-in for CameraX's camera2 state-callback adapter that forwards to a CameraCaptureSession.StateCallback.
package callbacks;

import android.hardware.camera2.CameraCaptureSession;

public class SurfaceCallbackHolder {
    public final CameraCaptureSession.StateCallback listener;

    public SurfaceCallbackHolder(CameraCaptureSession.StateCallback listener) {
        this.listener = listener;
    }
}
