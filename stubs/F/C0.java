// Stands in for CameraX's MutableTagBundle.
package F;

import android.util.ArrayMap;

public class C0 extends g1_2 {
    public C0(ArrayMap tags) {
        super(tags);
    }
}
