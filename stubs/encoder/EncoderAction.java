// Stands in for a CameraX encoder task.
package encoder;

public class EncoderAction {
    public int calls;

    public void perform() {
        calls++;
    }
}
