// Stand-in for CameraX's VideoSpec.
package video;

public class VideoSpec {
}
