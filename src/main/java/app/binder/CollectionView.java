/*
 * Presents the values of a backing map as a Collection, over either a ValueStore (kind 0) or an
 * EntryMap (kind 1) as chosen by the constructor used, and every method switches on kind to pick
 * its path. Reads and writes go straight to the backing map. For kind 1, removals first try
 * AbstractCollection's iterator-based removal and fall back to removal by key when that throws
 * UnsupportedOperationException.
 */
package app.binder;

import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class CollectionView extends AbstractCollection {
    // 0: values of a ValueStore, 1: values of an EntryMap
    public final int kind;
    /**
     * Typed as AbstractMap; kind-specific methods cast it back to ValueStore or EntryMap, so kind
     * and the actual class must agree.
     */
    public final AbstractMap backing;

    public CollectionView(ValueStore backing) {
        this.kind = 0;
        this.backing = backing;
    }

    public boolean contains(Object element) {
        switch (kind) {
            case 1:
                return this.backing.containsValue(element);
            default:
                // For kind 0 this falls back to AbstractCollection's linear scan through
                // iterator().
                return super.contains(element);
        }
    }

    @Override
    public final void clear() {
        // Both kinds clear the whole backing map.
        switch (kind) {
            case 0:
                this.backing.clear();
                break;
            default:
                this.backing.clear();
                break;
        }
    }

    public boolean isEmpty() {
        switch (kind) {
            case 1:
                return this.backing.isEmpty();
            default:
                // Resolves as size() == 0 through AbstractCollection.
                return super.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                Map innerMap = ((ValueStore) backing).asMap();
                // Prefers the values view of the map asMap returns; when that is null, a
                // ValueIterator walks the store directly.
                return innerMap != null ? innerMap.values().iterator()
                        : new ValueIterator((ValueStore) backing, 2);
            default:
                final Iterator entryIterator = backing.entrySet().iterator();
                return new WrappedIterator(entryIterator);
        }
    }

    public boolean remove(Object object) {
        switch (kind) {
            case 1:
                try {
                    return super.remove(object);
                } catch (UnsupportedOperationException e) {
                    Iterator iter = backing.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry entry = (Map.Entry) iter.next();
                        if (java.util.Objects.equals(object, entry.getValue())) {
                            backing.remove(entry.getKey());
                            return true;
                        }
                    }
                    return false;
                }
            default:
                return super.remove(object);
        }
    }

    public boolean removeAll(Collection c) {
        switch (kind) {
            case 1:
                try {
                    return super.removeAll(c);
                } catch (UnsupportedOperationException e) {
                    // Collects the keys of every entry whose value is in c, then removes those
                    // keys from the EntryMap's keys map.
                    HashSet set = new HashSet();
                    for (Map.Entry entry : (Set<Map.Entry>) backing.entrySet()) {
                        if (c.contains(entry.getValue())) {
                            set.add(entry.getKey());
                        }
                    }
                    return ((EntryMap) backing).keys.keySet().removeAll(set);
                }
            default:
                return super.removeAll(c);
        }
    }

    public boolean retainAll(Collection c) {
        switch (kind) {
            case 1:
                try {
                    return super.retainAll(c);
                } catch (UnsupportedOperationException e) {
                    HashSet set = new HashSet();
                    for (Map.Entry entry : (Set<Map.Entry>) backing.entrySet()) {
                        if (c.contains(entry.getValue())) {
                            set.add(entry.getKey());
                        }
                    }
                    // Keeps only keys whose value is in c; for entries k1→a and k2→b with c = {a},
                    // k2 is removed.
                    return ((EntryMap) backing).keys.keySet().retainAll(set);
                }
            default:
                return super.retainAll(c);
        }
    }

    @Override
    public final int size() {
        switch (kind) {
            case 0:
                return ((ValueStore) backing).size();
            default:
                // Counts EntryMap.entries rather than calling the map's own size().
                return ((EntryMap) backing).entries.size();
        }
    }

    public CollectionView(EntryMap backing) {
        this.kind = 1;
        this.backing = backing;
    }
}
