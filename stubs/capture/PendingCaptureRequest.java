// Stands in for a CameraX pending capture request.
package capture;

public class PendingCaptureRequest {
    public CaptureRequestState state = new CaptureRequestState();
}
