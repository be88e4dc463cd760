// Stands in for AndroidX core's TypefaceCompat (its implementation).
package n0;

import A2.X5;

public final class d_2 {
    public static X5 a = new X5();

    private d_2() {
    }
}
