package app.binder;

/**
 * The tag of a field and how it is encoded.
 */
public final class FieldBinding implements Message {
    public final int tag;
    public final Options encoding;

    public FieldBinding(int tag, Options encoding) {
        this.tag = tag;
        this.encoding = encoding;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FieldBinding)) {
            return false;
        }
        FieldBinding other = (FieldBinding) o;
        return tag == other.tag && encoding == other.encoding;
    }

    @Override
    public int hashCode() {
        return tag * 31 + encoding.hashCode();
    }

    @Override
    public String toString() {
        return "Message(tag=" + tag + ", encoding=" + encoding + ")";
    }
}
