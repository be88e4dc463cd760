// Stands in for the event transport's DefaultScheduler (backends, the guarded store, scheduled uploads).
package scheduling;

import backends.Backend;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import transport.Destination;

public class EventScheduler {
    public static final Logger LOGGER = Logger.getLogger("DefaultScheduler");

    public final Map<String, Backend> backendRegistry = new HashMap<>();
    public Object guard;
    public final List<Destination> scheduledUploads = new ArrayList<>();
}
