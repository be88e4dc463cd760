// Stand-in for CameraX's SurfaceRequest.TransformationInfo.
package core;

public class CaptureMetadata {
    public boolean yuvOutput;
}
