// Stand-in for CameraX's video Encoder interface, as the Recorder holds it.
package encoding;

public interface EncoderHandle {
    void release();
}
