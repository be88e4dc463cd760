// Stands in for AndroidX's LifecycleRegistry.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class t_2 {
    public final List<k_2> events = new ArrayList<>();

    public void e(k_2 event) {
        events.add(event);
    }
}
