// Stands in for a multimap of latency samples (sample key to a list of Longs).
package app.binder;

import java.util.HashMap;
import java.util.Map;

public class GroupedSamples {
    public final Map groups = new HashMap();

    public KeyView keys() {
        return new KeyView(this);
    }
}
