// Stands in for a CameraX video task.
package video;

public class VideoAction {
    public int calls;

    public void perform() {
        calls++;
    }
}
