// Stands in for AndroidX's TraceCompat.
package r0;

public final class d_2 {
    public static int a;

    private d_2() {
    }
}
