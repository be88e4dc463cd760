// Stands in for CameraX's initialisation runnable (attempt n, completes the init future).
package core;

import android.content.Context;
import concurrent.CompletableCallback;
import java.util.concurrent.Executor;

public final class InitTask implements Runnable {
    public final CameraXFactory factory;
    public final Context context;
    public final Executor executor;
    public final int attempt;
    public final CompletableCallback completer;
    public final long startElapsedRealtimeMs;

    public InitTask(CameraXFactory factory, Context context, Executor executor, int attempt, CompletableCallback completer, long startElapsedRealtimeMs) {
        this.factory = factory;
        this.context = context;
        this.executor = executor;
        this.attempt = attempt;
        this.completer = completer;
        this.startElapsedRealtimeMs = startElapsedRealtimeMs;
    }

    @Override
    public void run() {
        completer.complete(null);
    }
}
