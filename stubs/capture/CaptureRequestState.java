// Stands in for a CameraX capture request's state flags.
package capture;

public class CaptureRequestState {
    public boolean aborted;
    public boolean started;
}
