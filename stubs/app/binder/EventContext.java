// Stands in for the logging library's event context.
package app.binder;

public class EventContext {
    public Object options;
}
