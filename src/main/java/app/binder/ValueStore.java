package app.binder;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A map kept in insertion slots (keys and values side by side); delegate is set only once the map
 * has moved its entries into another map.
 */
public class ValueStore extends AbstractMap {
    final ArrayList keys = new ArrayList();
    final ArrayList values = new ArrayList();
    public Map delegate;

    public Map asMap() {
        return delegate;
    }

    @Override
    public int size() {
        // After delegation, the slot lists are no longer consulted.
        return delegate != null ? delegate.size() : keys.size();
    }

    @Override
    public Object put(Object key, Object value) {
        if (delegate != null) {
            return delegate.put(key, value);
        }
        // This is a linear scan by equals; a repeated key overwrites in place and keeps its slot.
        int index = keys.indexOf(key);
        if (index >= 0) {
            return values.set(index, value);
        }
        keys.add(key);
        values.add(value);
        return null;
    }

    @Override
    public Set entrySet() {
        if (delegate != null) {
            return delegate.entrySet();
        }
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                // Mode 3 falls to the entry case; removal through the iterator updates both slot
                // lists.
                return new ValueIterator(ValueStore.this, 3);
            }

            @Override
            public int size() {
                // The count of slots, matching the number of entries the iterator yields.
                return keys.size();
            }
        };
    }
}
