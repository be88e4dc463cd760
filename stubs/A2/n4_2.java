// Stands in for a main-thread check (Threads.checkMainThread).
package A2;

import android.os.Looper;

public final class n4_2 {
    private n4_2() {
    }

    public static void a() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
