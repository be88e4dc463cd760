// Stands in for CameraX's CaptureConfig (its options bundle and the JPEG option keys).
package capture;

import java.util.HashMap;
import java.util.Map;

public class CaptureRequestConfig {
    public static final String OPTION_QUALITY = "camerax.core.captureConfig.jpegQuality";
    public static final String OPTION_ROTATION = "camerax.core.captureConfig.rotation";

    public final Options options = new Options();

    public static final class Options {
        public final Map<Object, Object> values = new HashMap<>();

        public Object retrieveOption(Object key, Object defaultValue) {
            return values.containsKey(key) ? values.get(key) : defaultValue;
        }
    }
}
