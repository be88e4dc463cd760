/*
 * Shared static slots for one Class and three Method handles; nothing shown assigns them.
 */
package app.binder;

import java.lang.reflect.Method;

public abstract class ReflectionCache {
    public static Class targetClass;
    public static Method lookupMethod;
    public static Method createMethod;
    public static Method releaseMethod;
}
