// Stand-in for CameraX's image info backed by a camera capture result (CameraCaptureResultImageInfo).
package app.imageinfo;

import app.capture.Camera2Result;
import app.image.ImageInfo;

public class Camera2ImageInfo implements ImageInfo {
    public Camera2Result captureResult;
}
