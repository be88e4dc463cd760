// Stands in for a callback registry.
package V;

import java.util.HashMap;
import java.util.Map;

public class f_2 {
    public final Object a = new Object();
    public final Map b = new HashMap<>();

    /** Releases the registration; the entry stays in the map. */
    public void l(b_2 registration) {
        registration.released = true;
    }
}
