// Stands in for a CameraX camera2 holder of a task.
package s;

public class Q_2 {
    public Task i;

    public interface Task {
        void c();
    }
}
