// Stands in for CameraX's Camera2CameraImpl (its state and open calls).
package androidx.camera.camera2.internal;

public class Camera2CameraImpl {
    public InternalState state = InternalState.INITIALIZED;

    /** Tries to open the camera. */
    public void tryOpenCameraDevice(boolean fromScheduledRetry) {
        // Only sets the state, unlike CameraX, which also opens the camera device.
        state = InternalState.OPENING;
    }

    /** Opens or reopens the camera. */
    public void tryForceOpenCameraDevice(boolean fromScheduledRetry) {
        state = InternalState.REOPENING;
    }

    public void openCaptureSession() {
    }
}
