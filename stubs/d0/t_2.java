// Stands in for a CameraX holder (l holds the camera).
package d0;

public class t_2 {
    public Object l;
}
