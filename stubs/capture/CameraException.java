// Stand-in for CameraX's CameraControl.OperationCanceledException.
package capture;

public class CameraException extends Exception {
    public CameraException(String message) {
        super(message);
    }
}
