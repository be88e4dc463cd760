// Stand-in for CameraX's video encoder config resolution.
package configs;

import capture.CaptureRequestHolder;
import video.EncoderFactory;

public final class ConfigSelector {
    private ConfigSelector() {
    }

    public static ConfigResult select(EncoderFactory factory, Object outputSpec, CaptureRequestHolder spec) {
        // Ignores both specs, unlike CameraX's resolution.
        return new ConfigResult(factory.encoderInfo, factory.source);
    }
}
