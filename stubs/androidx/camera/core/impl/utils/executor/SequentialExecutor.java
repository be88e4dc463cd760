// Stands in for CameraX's sequential executor.
package androidx.camera.core.impl.utils.executor;

import java.util.concurrent.Executor;

public final class SequentialExecutor implements Executor {
    private final Executor delegate;

    public SequentialExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public synchronized void execute(Runnable command) {
        // Hands each command straight on, unlike CameraX, which runs commands one at a time in
        // submission order.
        delegate.execute(command);
    }
}
