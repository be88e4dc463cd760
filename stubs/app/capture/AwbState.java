// Stand-in for CameraX's CameraCaptureMetaData.AwbState.
package app.capture;

public enum AwbState {
    CONVERGED
}
