// Stands in for a callback registry.
package callbacks;

import java.util.HashMap;
import java.util.Map;

public class CallbackRegistry {
    public final Object lock = new Object();
    public final Map registrations = new HashMap<>();

    /** Releases the registration; the entry stays in the map. */
    public void release(CallbackRegistration registration) {
        registration.released = true;
    }
}
