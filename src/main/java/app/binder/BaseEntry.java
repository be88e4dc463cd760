package app.binder;

import java.util.Map;
import java.util.Objects;

/**
 * Map.Entry equality, hash code and text from the key and value.
 */
public abstract class BaseEntry implements Map.Entry {
    public BaseEntry(int kind) {
    }

    /**
     * Entries are read-only; every setValue call throws.
     */
    @Override
    public Object setValue(Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Map.Entry)) {
            return false;
        }
        Map.Entry other = (Map.Entry) object;
        return Objects.equals(getKey(), other.getKey()) && Objects.equals(getValue(), other.getValue());
    }

    @Override
    public int hashCode() {
        // This is the Map.Entry contract: key hash XOR value hash, with a null side counting as 0.
        return Objects.hashCode(getKey()) ^ Objects.hashCode(getValue());
    }

    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}
