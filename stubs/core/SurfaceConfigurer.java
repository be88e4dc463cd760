// Stands in for CameraX's Preview.SurfaceProvider.
package core;

public interface SurfaceConfigurer {
    void configureSurface(CaptureResultHolder request);
}
