// Stand-in for CameraX's video encoder info (what an encoder supports, with its video spec).
package video;

import surface.SurfaceSource;

public class EncoderFactory {
    public VideoSpec videoSpec;
    public Object encoderInfo;
    public SurfaceSource source;
}
