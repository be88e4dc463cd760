// Stands in for CameraX's DeferrableSurface.
package F;

public class i0_2 {
}
