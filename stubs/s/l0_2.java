// Stands in for CameraX's CaptureSession.State.
package s;

public enum l0_2 {
    UNINITIALIZED,
    CLOSED,
    INITIALIZED,
    GET_SURFACE,
    OPENING,
    OPENED,
    RELEASING,
    RELEASED
}
