package app.binder;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a ValueStore in slot order: mode 1 gives keys, 2 values, any other mode entries; remove
 * takes the last returned slot out of the store.
 */
public final class ValueIterator implements Iterator {
    private final ValueStore store;
    private final int mode;
    private int next;
    private int last = -1;

    public ValueIterator(ValueStore store, int mode) {
        this.store = store;
        this.mode = mode;
    }

    @Override
    public boolean hasNext() {
        return next < store.keys.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // last marks the slot that remove deletes; it is reset afterwards, so a second remove
        // throws.
        last = next++;
        switch (mode) {
            case 1:
                return store.keys.get(last);
            case 2:
                return store.values.get(last);
            default:
                return new AbstractMap.SimpleImmutableEntry(store.keys.get(last), store.values.get(last));
        }
    }

    @Override
    public void remove() {
        if (last < 0) {
            throw new IllegalStateException();
        }
        // Keys and values shift left together, so slots stay paired.
        store.keys.remove(last);
        store.values.remove(last);
        // The following element has moved into the removed slot, so iteration resumes there.
        next = last;
        last = -1;
    }
}
