package app.binder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the property maps of field descriptors and the error for a value no encoder handles.
 */
public final class BinderUtils {
    private BinderUtils() {
    }

    /**
     * A new map holding the one property tagValue under its type.
     */
    public static Map createEntry(Class type, Object tagValue) {
        // The map is a mutable HashMap, so callers can add further properties before register
        // copies it.
        Map properties = new HashMap();
        properties.put(type, tagValue);
        return properties;
    }

    /**
     * An unmodifiable copy of the properties, as a descriptor keeps them.
     */
    public static Map register(Map properties) {
        // Copying first means later changes to the passed map do not show through the descriptor.
        return Collections.unmodifiableMap(new HashMap(properties));
    }

    public static RuntimeException createException(Object value) {
        return new UnsupportedOperationException("No encoder for " + value);
    }

    public static String concat(String first, int firstValue, String second, int secondValue) {
        // This is plain concatenation, e.g. ("a", 1, "b", 2) gives "a1b2".
        return first + firstValue + second + secondValue;
    }
}
