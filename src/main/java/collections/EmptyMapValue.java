package collections;

import java.util.Map;

import kotlin.collections.MapsKt;

/** The shared empty map. */
public abstract class EmptyMapValue {
    /**
     * One instance is shared by every caller. Kotlin's empty map is read-only, so putting into it
     * throws; copy it first.
     */
    public static final Map INSTANCE = MapsKt.emptyMap();
}
