// Stand-in for CameraX's SurfaceRequest.TransformationInfoListener.
package core;

public interface RequestModeUpdater {
    void updateRequestMode(CaptureMetadata captureMetadata);
}
