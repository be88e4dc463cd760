// Stands in for the logging library's log task (sends a built event for a feature).
package app.binder;

public final class LogEventTask implements Runnable {
    public final LatencyRecorder recorder;
    public final EventTask task;
    public final FeatureKey feature;
    public final String label;

    public LogEventTask(LatencyRecorder recorder, EventTask task, FeatureKey feature, String label, int kind) {
        this.recorder = recorder;
        this.task = task;
        this.feature = feature;
        this.label = label;
    }

    @Override
    public void run() {
        recorder.log(task, feature, label);
    }
}
