// Stands in for a Flutter plug-in's background job.
package m4;

public class f_2 {
    public Object c;
    public boolean done;
    public Exception error;
}
