// Stands in for a scheduled task run by the merged runnable (kind 0).
package app.camera;

public interface ScheduledTask {
    void perform();
}
