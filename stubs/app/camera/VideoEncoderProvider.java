// Stands in for CameraX's EncoderFactory.
package app.camera;

public class VideoEncoderProvider {
}
