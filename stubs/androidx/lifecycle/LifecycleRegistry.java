// Stands in for AndroidX's LifecycleRegistry.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class LifecycleRegistry {
    public final List<Event> events = new ArrayList<>();

    public void handleLifecycleEvent(Event event) {
        // Only records the event, unlike AndroidX, which moves the state and notifies observers.
        events.add(event);
    }
}
