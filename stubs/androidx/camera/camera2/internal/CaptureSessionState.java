// Stands in for CameraX's CaptureSession.State.
package androidx.camera.camera2.internal;

public enum CaptureSessionState {
    UNINITIALIZED,
    CLOSED,
    INITIALIZED,
    GET_SURFACE,
    OPENING,
    OPENED,
    RELEASING,
    RELEASED
}
