// Stand-in for CameraX's VideoEncoderSession.VideoEncoderState (order fixed by ordinal switches).
package video;

public enum SessionState {
    NOT_INITIALIZED,
    INITIALIZING,
    PENDING_RELEASE,
    READY,
    RELEASED
}
