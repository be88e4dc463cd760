// Stands in for CameraX's Camera2CameraImpl.InternalState.
package s;

public enum A_2 {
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
