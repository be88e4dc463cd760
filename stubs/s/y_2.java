// Stands in for CameraX's camera-open retry callback.
package s;

public class y_2 {
    public E_2 c;
}
