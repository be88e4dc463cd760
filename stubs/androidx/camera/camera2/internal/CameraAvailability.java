// Stands in for CameraX's Camera2CameraImpl.CameraAvailability (retries a pending camera open).
package androidx.camera.camera2.internal;

public class CameraAvailability {
    public Camera2CameraImpl camera;
}
