// Stand-in for CameraX's CameraCaptureMetaData.AeState.
package app.capture;

public enum AeState {
    CONVERGED
}
