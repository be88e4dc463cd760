// Stand-in for CameraX's VideoEncoderConfig.
package encoder;

public class EncoderConfig {
    public final String mimeType;
    public final int bitRate;
    public final int frameRate;
    public final int width;
    public final int height;
    public final int format;
    public final Object extra;
    public final DataSpace dataSpace;
    public final int maxSize;
    public final int flags;

    public EncoderConfig(EncoderConfigBuilder b) {
        this.mimeType = b.mimeType;
        this.bitRate = b.bitRate;
        this.frameRate = b.frameRate;
        this.width = b.width;
        this.height = b.height;
        this.format = b.format;
        this.extra = b.extra;
        this.dataSpace = b.dataSpace;
        this.maxSize = b.maxSize;
        this.flags = b.flags;
    }
}
