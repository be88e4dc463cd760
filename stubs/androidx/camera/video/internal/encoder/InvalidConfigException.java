// Stands in for CameraX's InvalidConfigException.
package androidx.camera.video.internal.encoder;

public class InvalidConfigException extends Exception {
    public InvalidConfigException(String message) {
        super(message);
    }
}
