package app.binder;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;

/**
 * A map kept in two arrays (keys and values by slot); its entries are IndexedMapEntry. delegate()
 * is null unless the map has moved its entries into another map.
 */
public class IndexedHashMap extends AbstractMap {
    public static final Object MARKER = new Object();

    public Object[] keyArray = new Object[4];
    public Object[] valueArray = new Object[4];
    private int size;
    private Map delegate;

    public Map delegate() {
        return delegate;
    }

    @Override
    public int size() {
        // Once delegated, the delegate holds every entry and the arrays no longer count.
        return delegate != null ? delegate.size() : size;
    }

    /** The slot of the key, or -1. */
    public int indexOf(Object key) {
        // This is a linear scan with equals, so null keys work and each lookup costs O(size).
        for (int i = 0; i < size; i++) {
            if (Objects.equals(keyArray[i], key)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object put(Object key, Object value) {
        if (delegate != null) {
            return delegate.put(key, value);
        }
        int index = indexOf(key);
        // An existing key keeps its slot; only its value changes.
        if (index >= 0) {
            Object old = valueArray[index];
            valueArray[index] = value;
            return old;
        }
        // Capacity doubles from 4: it grows to 8 for the fifth key and to 16 for the ninth.
        if (size == keyArray.length) {
            keyArray = Arrays.copyOf(keyArray, size * 2);
            valueArray = Arrays.copyOf(valueArray, size * 2);
        }
        keyArray[size] = key;
        valueArray[size] = value;
        size++;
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
                return new Iterator() {
                    private int next;

                    @Override
                    public boolean hasNext() {
                        // Iteration follows slot order, which is insertion order.
                        return next < size;
                    }

                    @Override
                    public Object next() {
                        if (!hasNext()) {
                            throw new NoSuchElementException();
                        }
                        // Each call builds an entry from this map and the slot index.
                        return new IndexedMapEntry(IndexedHashMap.this, next++);
                    }
                };
            }

            @Override
            public int size() {
                return size;
            }
        };
    }
}
