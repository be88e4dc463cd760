// Stand-in for CameraX's CameraCaptureMetaData.AfState.
package app.capture;

public enum AfState {
    PASSIVE_FOCUSED,
    LOCKED_FOCUSED
}
