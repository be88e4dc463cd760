/*
 * Immutable pair of two strings with value equality: two pairs are equal when both fields match,
 * nulls included, and the hash comes from the same two fields.
 */
package app.camera;

import java.util.Objects;

public final class StringPair {
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof StringPair) {
            StringPair stringPair = (StringPair) obj;
            // Objects.equals lets either field be null, so two pairs of nulls are equal.
            if (Objects.equals(stringPair.first, this.first) && Objects.equals(stringPair.second, this.second)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(new Object[]{this.first, this.second});
    }
}
