// Stands in for CameraX's GLUtils.InputFormat.
package gl;

public enum ImageFormatMode {
    DEFAULT,
    YUV
}
