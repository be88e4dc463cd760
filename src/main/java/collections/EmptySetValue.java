package collections;

import java.util.Set;

import kotlin.collections.SetsKt;

/** The shared empty set. */
public abstract class EmptySetValue {
    /**
     * One instance is shared by every caller. Kotlin's empty set is read-only, so adding to it
     * throws; copy it first.
     */
    public static final Set INSTANCE = SetsKt.emptySet();
}
