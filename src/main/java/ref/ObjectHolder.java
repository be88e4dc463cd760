package ref;

/**
 * A mutable slot shared between a method and the helpers it calls.
 */
public final class ObjectHolder {
    /**
     * Starts null, so readers must allow for a slot that was never set.
     */
    public Object value;
}
