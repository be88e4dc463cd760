/*
 * Bounds are checked first and throw IndexOutOfBoundsException, then an inverted range throws
 * IllegalArgumentException. For example (3, 1, 4) fails the second check, while (2, 2, 4) passes
 * as an empty range.
 */
package app.binder;

public abstract class RangeChecks {
    public static void checkFromToIndex(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException(BinderUtils.concat("fromIndex: ", fromIndex, " > toIndex: ", toIndex));
        }
    }
}
