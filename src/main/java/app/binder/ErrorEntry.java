package app.binder;

/**
 * The tag of a field and how it is encoded.
 */
public final class ErrorEntry implements EntryKind {
    /**
     * The field's tag number, kept together with its encoding.
     */
    public final int tag;
    public final ErrorPolicy encoding;

    public ErrorEntry(int tag, ErrorPolicy encoding) {
        this.tag = tag;
        this.encoding = encoding;
    }
}
