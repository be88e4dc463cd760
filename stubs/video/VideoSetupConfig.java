// Stands in for CameraX's video setup config (timebase and stream spec).
package video;

public class VideoSetupConfig {
}
