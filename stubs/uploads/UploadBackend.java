// Stands in for an event transport backend.
package uploads;

import backends.Backend;
import transport.PendingEvent;

public class UploadBackend implements Backend {
    public String name;

    /** The event with this backend's metadata added. */
    public PendingEvent decorate(PendingEvent event) {
        event.metadata.put("backend", name);
        return event;
    }
}
