// Stands in for CameraX's DeferrableSurface.SurfaceClosedException.
package capture;

public final class SurfaceClosedException extends Exception {
    public final OutputSurface surface;

    public SurfaceClosedException(String message, OutputSurface surface) {
        super(message);
        this.surface = surface;
    }
}
