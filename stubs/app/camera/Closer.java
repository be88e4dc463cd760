// Stand-in for CameraX's ring-buffer on-remove callback (RingBuffer.OnRemoveCallback).
package app.camera;

public interface Closer {
}
