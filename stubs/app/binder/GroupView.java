// Stands in for a live list view of the values stored under one key of a sample multimap.
package app.binder;

import java.util.AbstractList;
import java.util.List;

public class GroupView extends AbstractList {
    public final Object key;
    public final List delegate;

    public GroupView(GroupedSamples samples, Object key, List delegate, GroupView ancestor) {
        this.key = key;
        this.delegate = delegate;
    }

    @Override
    public Object get(int index) {
        return delegate.get(index);
    }

    @Override
    public int size() {
        return delegate.size();
    }
}
