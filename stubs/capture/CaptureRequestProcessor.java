// Stands in for CameraX's capture-request processor of a camera control.
package capture;

public class CaptureRequestProcessor {
    public Object controller;
}
