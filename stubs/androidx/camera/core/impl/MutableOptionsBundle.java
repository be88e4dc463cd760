// Stands in for CameraX's MutableOptionsBundle.
package androidx.camera.core.impl;

import java.util.HashMap;
import java.util.Map;

public class MutableOptionsBundle extends OptionsBundle {
    public MutableOptionsBundle(Map<Object, Object> options) {
        super(options);
    }

    public static MutableOptionsBundle from(OptionsBundle source) {
        return new MutableOptionsBundle(new HashMap<>(source.options));
    }
}
