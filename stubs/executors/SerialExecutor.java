// Stands in for a serial executor (an executor, its queue and the drain flag).
package executors;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public class SerialExecutor {
    public final Executor executor;
    public final ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue();
    public final AtomicBoolean draining = new AtomicBoolean(false);

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }
}
