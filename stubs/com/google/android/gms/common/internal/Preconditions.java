// Stands in for Play services' Preconditions.
package l2;

public final class t_2 {
    private t_2() {
    }

    public static Object f(Object reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
