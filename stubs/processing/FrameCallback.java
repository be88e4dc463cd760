// Stand-in for a CameraX GL processor's pending frame callback.
package processing;

public interface FrameCallback {
}
