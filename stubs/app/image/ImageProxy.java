// Stand-in for CameraX's ImageProxy (androidx.camera.core.ImageProxy).
package app.image;

public interface ImageProxy {
    ImageInfo getImageInfo();

    void close();
}
