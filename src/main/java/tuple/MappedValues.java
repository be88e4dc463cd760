package tuple;

/**
 * Two values kept together, e.g. a raw contact id and its contact id.
 */
public final class MappedValues {
    public final Object first;
    public final Object second;

    /**
     * Either value may be null; neither is checked.
     */
    public MappedValues(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
