// Stand-in for the logging library's event record (the values of one latency event, built by a records.ValueBuilder).
package app.binder;

public class EventTask {
    public final records.ValueBuilder values;

    public EventTask(records.ValueBuilder values, int kind) {
        this.values = values;
    }
}
