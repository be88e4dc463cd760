// Stand-in for CameraX helpers of several kinds; here a LiveData-backed observable and a handler of map entries.
package app.binder;

import gateway.EntryPayload;

import java.util.Map;

public class EntryHandler implements storage.LocalEventStore.CriticalSection {
    /** The three captured values and the kind of the (first, second, third, kind) form. */
    public Object first;
    public Object second;
    public Object third;

    public EntryHandler() {
    }

    public EntryHandler(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /** Kind 24: stores the event for its destination and schedules an upload for it. */
    @Override
    public Object execute() {
        scheduling.EventScheduler scheduler = (scheduling.EventScheduler) first;
        transport.Destination destination = (transport.Destination) second;
        ((storage.LocalEventStore) scheduler.guard).persist(destination, (transport.PendingEvent) third);
        scheduler.scheduledUploads.add(destination);
        return null;
    }

    public Object liveData;
    public Map.Entry entry;

    public void handle(EntryPayload payload, Map.Entry entry) {
        this.entry = entry;
    }
}
