// Stands in for CameraX's TagBundle.
package androidx.camera.core.impl;

import android.util.ArrayMap;
import java.util.Map;

public class TagBundle {

    public final Map tagMap;

    public TagBundle(ArrayMap tags) {
        this.tagMap = tags;
    }
}
