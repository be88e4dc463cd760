// Stands in for a CameraX camera2 holder of a pending request.
package s;

public class F0_2 {
    public Object k;
}
