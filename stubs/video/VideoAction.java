// Stands in for a CameraX video task.
package W;

public class S_2 {
    public int calls;

    public void r() {
        calls++;
    }
}
