// Stands in for the key view of a sample multimap.
package app.binder;

import java.util.Iterator;

public class KeyView implements Iterable {
    public final GroupedSamples samples;

    public KeyView(GroupedSamples samples) {
        this.samples = samples;
    }

    @Override
    public Iterator iterator() {
        return samples.groups.keySet().iterator();
    }
}
