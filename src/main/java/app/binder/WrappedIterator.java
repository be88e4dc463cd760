package app.binder;

import java.util.Iterator;
import java.util.Map;

/**
 * The values of an entry iterator; removals go through to the entries.
 */
public final class WrappedIterator implements Iterator {
    private final Iterator entries;

    public WrappedIterator(Iterator entries) {
        this.entries = entries;
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Object next() {
        // Each step yields only the entry's value and drops its key.
        return ((Map.Entry) entries.next()).getValue();
    }

    @Override
    public void remove() {
        // This removes the whole current entry from the underlying collection.
        entries.remove();
    }
}
