// Stand-in for CameraX's resolved video encoder profile with its optional input-surface source.
package configs;

import surface.SurfaceSource;

public class ConfigResult {
    public final Object encoderInfo;
    public final SurfaceSource source;

    public ConfigResult(Object encoderInfo, SurfaceSource source) {
        this.encoderInfo = encoderInfo;
        this.source = source;
    }
}
