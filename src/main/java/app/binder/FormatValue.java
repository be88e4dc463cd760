package app.binder;

/**
 * The value FormatCodec writes as its field "format".
 */
public final class FormatValue {
    /**
     * Held as Object; FormatCodec writes whatever value is held.
     */
    public final Object format;

    public FormatValue(Object format) {
        this.format = format;
    }
}
