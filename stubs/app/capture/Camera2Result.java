// Stand-in for CameraX's CameraCaptureResult (the 3A states of a captured frame).
package app.capture;

public interface Camera2Result {
    AfState getAfState();

    AeState getAeState();

    AwbState getAwbState();
}
