// Stand-in for CameraX's VideoEncoderConfig.Builder.
package encoder;

public class EncoderConfigBuilder {
    public String mimeType;
    public int bitRate;
    public int frameRate;
    public int width;
    public int height;
    public int format;
    public Object extra;
    public DataSpace dataSpace;
    public int maxSize;
    public int flags;

    public EncoderConfig build() {
        return new EncoderConfig(this);
    }
}
