// Stands in for a CameraX deferrable surface that listens for capture completion.
package capture;

public class CaptureCompleteListener extends OutputSurface {
}
