// Stands in for a CameraX capture-pipeline holder.
package E;

public class k_2 {
    public Object b;
}
