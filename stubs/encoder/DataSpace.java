// Stand-in for CameraX's VideoEncoderDataSpace values.
package encoder;

public enum DataSpace {
    UNSPECIFIED,
    DEFAULT_SPACE
}
