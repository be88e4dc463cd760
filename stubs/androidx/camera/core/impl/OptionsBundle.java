// Stands in for CameraX's OptionsBundle.
package androidx.camera.core.impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class OptionsBundle {
    public final Map<Object, Object> options;

    public OptionsBundle(Map<Object, Object> options) {
        this.options = options;
    }

    /** An unmodifiable copy of the bundle. */
    public static OptionsBundle from(MutableOptionsBundle source) {
        return new OptionsBundle(Collections.unmodifiableMap(new HashMap<>(source.options)));
    }
}
