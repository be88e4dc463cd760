// Stands in for a Flutter plug-in's background job.
package plugin;

public class BackgroundJob {
    public Object task;
    public boolean done;
    public Exception error;
}
