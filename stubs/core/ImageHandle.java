// Stand-in for CameraX's ImageProxy.
package core;

public interface ImageHandle {
    void close();
}
