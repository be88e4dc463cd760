// Stand-in for CameraX's AudioStream.AudioStreamCallback.
package buffers;

public interface AudioCallback {
}
