package camera;

/**
 * The kind of stream a surface takes, by image format.
 */
public enum StreamType {
    /**
     * PRIV is the fallback for formats that typesByFormat does not list.
     */
    PRIV,
    YUV,
    JPEG,
    JPEG_R,
    RAW
}
