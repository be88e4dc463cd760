// Stand-in for CameraX's ImageCapture.ScreenFlash (the UI that lights the screen before a capture).
package flash;

public interface ScreenFlash {
    void apply(long expirationTimeMillis, ScreenFlashListener listener);
}
