package ref;

/**
 * A mutable flag shared between a method and the helpers it calls ("a batch failed, stop").
 */
public final class Callback {
    /**
     * Starts false, and nothing in this class resets it once set.
     */
    public boolean flag;
}
