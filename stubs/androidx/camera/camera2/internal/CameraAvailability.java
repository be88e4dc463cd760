// Stands in for CameraX's camera-open retry callback.
package androidx.camera.camera2.internal;

public class CameraAvailability {
    public Camera2CameraImpl camera;
}
