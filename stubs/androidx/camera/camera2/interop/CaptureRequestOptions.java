// Stands in for CameraX's camera2 CaptureRequestOptions (a readable options bundle).
package androidx.camera.camera2.interop;

import androidx.camera.core.impl.OptionsBundle;

public class CaptureRequestOptions {
    public final Options config;

    public CaptureRequestOptions(OptionsBundle options) {
        this.config = new Options(options);
    }

    public static final class Options {
        public final OptionsBundle bundle;

        public Options(OptionsBundle bundle) {
            this.bundle = bundle;
        }

        public Object retrieveOption(Object key, Object defaultValue) {
            return bundle.options.containsKey(key) ? bundle.options.get(key) : defaultValue;
        }
    }
}
