/*
 * Reads a boolean flag from the argument map of a Flutter method call, using the supplied default
 * when the arguments are not a map.
 */
package app.binder;

import java.util.Map;

public abstract class BooleanFlags {
    public static final boolean get(io.flutter.plugin.common.MethodCall request, String key, boolean defaultValue) {
        Object flagValue;
        Map map;
        Object arguments = request.arguments;
        // Any non-map arguments, including null, leave map null, so the default is returned.
        if (arguments instanceof Map) {
            map = (Map) arguments;
        } else {
            map = null;
        }
        if (map != null) {
            flagValue = map.get(key);
            if (flagValue instanceof Boolean) {
                return ((Boolean) flagValue).booleanValue();
            }
            // numeric flags count as true unless they are zero
            if (flagValue instanceof Integer) {
                return !checks.NullChecks.areEqual(flagValue, 0);
            }
            if (flagValue instanceof Long) {
                return !checks.NullChecks.areEqual(flagValue, 0L);
            }
            // A missing key, a null value or any other type, such as a string or double, yields
            // the default.
            return defaultValue;
        }
        return defaultValue;
    }
}
