// Stand-in for CameraX's ImageInfo (androidx.camera.core.ImageInfo).
package app.image;

public interface ImageInfo {
}
