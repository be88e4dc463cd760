// Stands in for the random-access list view of a sample multimap's values.
package app.binder;

import java.util.List;
import java.util.RandomAccess;

public class RandomAccessGroupView extends GroupView implements RandomAccess {
    public RandomAccessGroupView(GroupedSamples samples, Object key, List delegate, GroupView ancestor) {
        super(samples, key, delegate, ancestor);
    }
}
