/*
 * A map entry view over an IndexedHashMap that stores its key and a cached slot index. When the
 * map exposes a delegate Map, getValue and setValue go straight to it. Otherwise syncIndex
 * re-resolves the index by key before the value array is read or written, so the entry still works
 * after slots move.
 */
package app.binder;

import java.util.Map;

public final class IndexedMapEntry extends BaseEntry {
    public final IndexedHashMap map;
    public final Object key;
    public int index;

    /**
     * The key is read from keyArray here and never changes, so index must name the entry's slot at
     * this moment.
     */
    public IndexedMapEntry(IndexedHashMap map, int index) {
        super(0);
        this.map = map;
        this.key = map.keyArray[index];
        this.index = index;
    }

    // Re-resolves the cached index if the map has changed since it was taken.
    public final void syncIndex() {
        int current = this.index;
        Object key = this.key;
        IndexedHashMap map = this.map;
        // The index is stale if it is -1, past the current size, or its slot now holds another
        // key; indexOf then gives the new slot, or -1 if the key is gone.
        if (current == -1 || current >= map.size() || !java.util.Objects.equals(key, map.keyArray[this.index])) {
            this.index = map.indexOf(key);
        }
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        IndexedHashMap map = this.map;
        Map internalMap = map.delegate();
        Object key = this.key;
        if (internalMap != null) {
            return internalMap.get(key);
        }
        syncIndex();
        int current = this.index;
        return current == -1 ? null : map.valueArray[current];
    }

    @Override
    public final Object setValue(Object value) {
        IndexedHashMap map = this.map;
        Map internalMap = map.delegate();
        Object key = this.key;
        if (internalMap != null) {
            return internalMap.put(key, value);
        }
        syncIndex();
        int current = this.index;
        // A key that has since been removed is added back with put, and null is returned, as for a
        // new mapping.
        if (current == -1) {
            map.put(key, value);
            return null;
        }
        Object oldVal = map.valueArray[current];
        map.valueArray[current] = value;
        return oldVal;
    }
}
