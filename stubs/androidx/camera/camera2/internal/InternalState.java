// Stands in for CameraX's Camera2CameraImpl.InternalState.
package androidx.camera.camera2.internal;

public enum InternalState {
    RELEASED,
    RELEASING,
    INITIALIZED,
    PENDING_OPEN,
    CLOSING,
    REOPENING_QUIRK,
    REOPENING,
    OPENING,
    OPENING_WITH_ERROR,
    OPENED,
    CONFIGURED
}
