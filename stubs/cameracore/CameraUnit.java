// Stand-in for a CameraX camera.
package cameracore;

public class CameraUnit {
    public final CameraInfoSource info = new CameraInfoSource();

    public CameraInfoSource info() {
        return info;
    }
}
