// Stand-in for CameraX's encoder input-surface profile source.
package surface;

public class SurfaceSource {
}
