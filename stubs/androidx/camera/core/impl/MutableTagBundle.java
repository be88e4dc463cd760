// Stands in for CameraX's MutableTagBundle.
package androidx.camera.core.impl;

import android.util.ArrayMap;

public class MutableTagBundle extends TagBundle {
    public MutableTagBundle(ArrayMap tags) {
        super(tags);
    }
}
