// Stands in for the built GL processor of a capture pipeline.
package pipeline;

public class ProcessorHandle {
    public Object value;
}
