package checks;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null checks Kotlin puts in front of parameters and platform values; each throws
 * NullPointerException naming the value.
 */
public abstract class NullChecks {
    public static void checkParameter(Object value, String name) {
        // Throws NullPointerException naming the parameter when value is null.
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNull(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }

    /** Null-safe equals. */
    public static boolean areEqual(Object first, Object second) {
        // Two nulls compare equal; otherwise first.equals(second).
        return Intrinsics.areEqual(first, second);
    }
}
