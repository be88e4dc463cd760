// Stands in for CameraX's OptionsBundle.
package F;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class G0_2 {
    public final Map<Object, Object> options;

    public G0_2(Map<Object, Object> options) {
        this.options = options;
    }

    /** An unmodifiable copy of the bundle. */
    public static G0_2 v(A0_2 source) {
        return new G0_2(Collections.unmodifiableMap(new HashMap<>(source.options)));
    }
}
