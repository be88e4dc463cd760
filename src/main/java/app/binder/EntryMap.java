package app.binder;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A map whose key map and entry collection are live views of the same mappings.
 */
public class EntryMap extends AbstractMap {
    public final Map keys = new LinkedHashMap();
    /**
     * entries is the live entry set of keys, so every put shows in it immediately, in insertion
     * order.
     */
    public final Set entries = keys.entrySet();

    @Override
    public Object put(Object key, Object value) {
        return keys.put(key, value);
    }

    @Override
    public Set entrySet() {
        return entries;
    }
}
