// Stands in for a serial executor (an executor, its queue and the drain flag).
package o3;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public class g_2 {
    public final Executor a;
    public final ConcurrentLinkedQueue b = new ConcurrentLinkedQueue();
    public final AtomicBoolean c = new AtomicBoolean(false);

    public g_2(Executor executor) {
        this.a = executor;
    }
}
