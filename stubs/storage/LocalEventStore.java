// Stands in for the event transport's guarded event store.
package storage;

import java.util.ArrayList;
import java.util.List;
import transport.Destination;
import transport.PendingEvent;

public class LocalEventStore {
    public final List<Object[]> events = new ArrayList<>();

    public interface CriticalSection {
        Object execute();
    }

    public synchronized Object runGuarded(CriticalSection section) {
        return section.execute();
    }

    public void persist(Destination destination, PendingEvent event) {
        events.add(new Object[]{destination, event});
    }
}
