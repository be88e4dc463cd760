// Stands in for CameraX's video setup config (timebase and stream spec).
package F;

public class h1_2 {
}
