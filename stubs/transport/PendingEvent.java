// Stands in for the event transport's EventInternal.
package transport;

import java.util.HashMap;
import java.util.Map;

public class PendingEvent {
    public final Map<String, String> metadata = new HashMap<>();
}
