// Stands in for a scheduled task run by DispatchRunnable (kind 0).
package app.camera;

public interface ScheduledTask {
    void perform();
}
