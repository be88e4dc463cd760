// Stands in for CameraX's DeferrableSurface (a surface that can be closed).
package capture;

public class OutputSurface {
    /**
     * Marks nothing closed here, unlike CameraX.
     */
    public void close() {
    }
}
