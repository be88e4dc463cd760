// Stands in for CameraX's capture pipeline holder (its built GL processor).
package pipeline;

public class PipelineHolder {
    public ProcessorHandle entryHandler;
}
