// Stand-in for CameraX's EncodeException.
package encoder;

public class EncoderException extends Exception {
    public EncoderException(String message, Throwable cause) {
        super(message, cause);
    }
}
