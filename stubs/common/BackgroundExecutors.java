// Stands in for CameraX's CameraXExecutors (a shared executor).
package common;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class BackgroundExecutors {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    private BackgroundExecutors() {
    }

    public static Executor executor() {
        return EXECUTOR;
    }
}
