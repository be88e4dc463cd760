// Stands in for a CameraX holder of the camera.
package camera2;

public class CameraHolder {
    public Object camera;
}
