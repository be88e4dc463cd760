// Stand-in for CameraX's DeferrableSurface (use and termination bookkeeping).
package cameracore;

import android.util.Log;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public class DeferredSurface {
    public static final AtomicInteger usedCount = new AtomicInteger(0);
    public static final AtomicInteger totalCount = new AtomicInteger(0);

    public final Object lock = new Object();
    public final Future terminationFuture;
    public boolean closed;
    public int useCount;

    public DeferredSurface(Future terminationFuture) {
        this.terminationFuture = terminationFuture;
    }

    public void printCounts(int used, int total, String message) {
        Log.d("DeferrableSurface", message + "[total_surfaces=" + total + ", used_surfaces=" + used + "](" + this + "}");
    }
}
