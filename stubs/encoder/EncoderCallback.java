// Stand-in for CameraX's EncoderCallback.
package encoder;

public interface EncoderCallback {
    void setError(EncoderException error);

    void onEncodeStop();
}
