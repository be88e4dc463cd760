// Stands in for CameraX's SessionConfig.OutputConfig.
package F;

public class l_2 {
    public Object a;
}
