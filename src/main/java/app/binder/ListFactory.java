package app.binder;

import java.util.Collections;
import java.util.List;

import growable.ListAccumulator;
import kotlin.collections.CollectionsKt;

/**
 * Makes the lists that cursor loops fill row by row: newList starts one, build hands it out
 * read-only once the loop is done.
 */
public abstract class ListFactory {
    public static ListAccumulator newList() {
        return new ListAccumulator();
    }

    public static List build(ListAccumulator list) {
        // This is a read-only view, so later adds to the accumulator would still show through it.
        return Collections.unmodifiableList(list);
    }

    public static List listOf(Object element) {
        return CollectionsKt.listOf(element);
    }
}
