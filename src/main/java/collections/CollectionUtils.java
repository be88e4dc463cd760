package collections;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * The collection calls whose shape the Kotlin stdlib does not offer from Java: list results typed
 * as ArrayList, joinToString with its default-argument mask, and the capacity guess of Kotlin's
 * map { }.
 */
public abstract class CollectionUtils {
    /**
     * Splits the items into consecutive lists of at most size elements, in order.
     */
    public static ArrayList chunked(Iterable items, int size) {
        return new ArrayList((Collection) CollectionsKt.chunked(items, size));
    }

    public static ArrayList filterNotNull(Iterable items) {
        return new ArrayList((Collection) CollectionsKt.filterNotNull(items));
    }

    /**
     * Kotlin's joinToString called with default arguments: each set bit of mask leaves its
     * parameter (1 separator, 2 prefix, 4 postfix, 32 transform) at its default, so a masked null
     * prefix or postfix means "". Limit and truncation always keep their defaults.
     */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix,
                                      CharSequence postfix, Function1 transform, int mask) {
        if ((mask & 1) != 0)
            separator = ", ";
        if ((mask & 2) != 0)
            prefix = "";
        if ((mask & 4) != 0)
            postfix = "";
        if ((mask & 32) != 0)
            transform = null;
        return CollectionsKt.joinToString(items, separator, prefix, postfix, -1, "...", transform);
    }

    /**
     * The size of a collection, else 10: the initial capacity Kotlin gives a mapped list.
     */
    public static int sizeOrDefault(Iterable items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }
}
