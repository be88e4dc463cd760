// Stand-in for CameraX's SurfaceOutput implementation.
package surface;

public class SurfaceOutputImpl extends SurfaceOutput {
    public SurfaceOutputImpl(SharedState sharedState) {
        super(sharedState);
    }
}
