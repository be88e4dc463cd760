// Stands in for CameraX's initialisation runnable (attempt n, completes the init future).
package core;

import android.content.Context;
import concurrent.CompletableCallback;
import java.util.concurrent.Executor;

public final class InitTask implements Runnable {
    public final Context context;
    public final Executor executor;
    public final CompletableCallback completer;

    public InitTask(CameraXFactory factory, Context context, Executor executor, int attempt, CompletableCallback completer, long startElapsedRealtimeMs) {
        this.context = context;
        this.executor = executor;
        this.completer = completer;
    }

    @Override
    public void run() {
        completer.complete(null);
    }
}
