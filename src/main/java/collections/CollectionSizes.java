package collections;

import kotlin.collections.CollectionsKt;

public abstract class CollectionSizes {
    /**
     * The size of a collection, else 10: the initial capacity Kotlin gives a mapped list.
     */
    public static int sizeOrDefault(Iterable items) {
        // A list of 3 gives 3, and a plain Iterable of unknown size gives 10.
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }
}
