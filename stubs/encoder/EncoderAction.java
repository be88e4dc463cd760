// Stands in for a CameraX encoder task.
package d0;

public class B_2 {
    public int calls;

    public void a() {
        calls++;
    }
}
