// Stands in for CameraX's capture-session state callback.
package androidx.camera.camera2.internal;

public abstract class CaptureSessionStateCallback {
}
