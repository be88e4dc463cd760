// Stands in for a trace-section name helper.
package A2;

public final class X4 {
    private X4() {
    }

    /** The name cut to the 127 characters a trace section allows. */
    public static String d(String name) {
        return name.length() <= 127 ? name : name.substring(0, 127);
    }
}
