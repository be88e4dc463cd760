package collections;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * The collection calls of the Kotlin stdlib in the shape the callers use: list results typed as
 * ArrayList, joinToString with its default-argument mask, and the few list and set reads.
 */
public abstract class CollectionUtils {
    /**
     * Splits the items into consecutive lists of at most size elements, in order.
     */
    public static ArrayList chunked(Iterable items, int size) {
        // size must be positive, or Kotlin throws IllegalArgumentException. For example, 1..5 in
        // chunks of 2 gives [[1,2],[3,4],[5]].
        return new ArrayList(CollectionsKt.chunked(items, size));
    }

    public static ArrayList filterNotNull(Iterable items) {
        // Nulls are dropped and the order is kept.
        return new ArrayList(CollectionsKt.filterNotNull(items));
    }

    /**
     * Kotlin's joinToString called with default arguments: each set bit of mask leaves its
     * parameter (1 separator, 2 prefix, 4 postfix, 32 transform) at its default, so a masked null
     * prefix or postfix means "". Limit and truncation always keep their defaults.
     */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix,
                                      CharSequence postfix, Function1 transform, int mask) {
        // With mask 7 (1|2|4), items a and b join as "a, b" with no prefix or postfix. Bits 8 and
        // 16 are ignored, and a null transform means toString.
        if ((mask & 1) != 0)
            separator = ", ";
        if ((mask & 2) != 0)
            prefix = "";
        if ((mask & 4) != 0)
            postfix = "";
        if ((mask & 32) != 0)
            transform = null;
        // A limit of -1 means no limit, so the "..." truncation never appears.
        return CollectionsKt.joinToString(items, separator, prefix, postfix, -1, "...", transform);
    }

    /**
     * The first element; throws NoSuchElementException when the list is empty.
     */
    public static Object first(List items) {
        return CollectionsKt.first(items);
    }

    /**
     * Every element but the first, in order.
     */
    public static List tail(List items) {
        // An empty or one-element list gives an empty list, with no exception.
        return CollectionsKt.drop(items, 1);
    }

    /**
     * The distinct elements in first-seen order.
     */
    public static Set toSet(Iterable items) {
        return CollectionsKt.toSet(items);
    }
}
