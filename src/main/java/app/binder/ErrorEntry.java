package app.binder;

/**
 * The tag of a field and how it is encoded.
 */
public final class ErrorEntry implements EntryKind {
    public final int tag;
    public final ErrorPolicy encoding;

    public ErrorEntry(int tag, ErrorPolicy encoding) {
        this.tag = tag;
        this.encoding = encoding;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ErrorEntry)) {
            return false;
        }
        ErrorEntry other = (ErrorEntry) o;
        return tag == other.tag && encoding == other.encoding;
    }

    @Override
    public int hashCode() {
        return tag * 31 + encoding.hashCode();
    }

    @Override
    public String toString() {
        return "EntryKind(tag=" + tag + ", encoding=" + encoding + ")";
    }
}
