package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** The shared empty list. */
public abstract class EmptyListValue {
    /**
     * One instance is shared by every caller. Kotlin's empty list is read-only, so adding to it
     * throws; copy it first.
     */
    public static final List INSTANCE = CollectionsKt.emptyList();
}
