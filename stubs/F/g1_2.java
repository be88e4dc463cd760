// Stands in for CameraX's TagBundle.
package F;

import android.util.ArrayMap;
import java.util.Map;

public class g1_2 {

    public final Map a;

    public g1_2(ArrayMap tags) {
        this.a = tags;
    }
}
