// Stands in for the camera plug-in's capture pipeline holder.
package pipeline;

public class PipelineHolder {
    public ProcessorHandle entryHandler;
}
