// Stand-in for CameraX's ImageCaptureException.
package core;

public class CaptureFailure extends Exception {
    public CaptureFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
