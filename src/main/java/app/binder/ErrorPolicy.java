package app.binder;

/**
 * How a tagged integer field is encoded.
 */
public enum ErrorPolicy {
    /**
     * The only policy, so every ErrorEntry uses default encoding.
     */
    DEFAULT
}
