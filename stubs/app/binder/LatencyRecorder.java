// Stands in for the logging library's latency recorder (pending samples per feature, the logged events).
package app.binder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LatencyRecorder {
    public final HashMap pendingSamples = new HashMap();
    public String label = "";
    public final List<Object[]> logged = new ArrayList<>();

    /** The sample at the pct-th percentile of an ascending list. */
    public static long percentile(List sorted, double pct) {
        int index = Math.max(0, (int) Math.ceil(pct / 100.0 * sorted.size()) - 1);
        return (Long) sorted.get(Math.min(index, sorted.size() - 1));
    }

    public String eventLabel() {
        return label;
    }

    public void log(EventTask task, FeatureKey feature, String label) {
        logged.add(new Object[]{task, feature, label});
    }
}
