// Stands in for a CameraX capture-pipeline holder.
package capture;

public class CapturePipelineHolder {
    public Object requestHolder;
}
