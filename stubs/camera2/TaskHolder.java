// Stands in for a CameraX camera2 holder of a task.
package camera2;

public class TaskHolder {
    public Task task;

    public interface Task {
        void run();
    }
}
