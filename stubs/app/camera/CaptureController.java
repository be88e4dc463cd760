// Stands in for the camera control that owns a capture pipeline.
package app.camera;

public class CaptureController {
    public Object pipeline;
}
