package futures;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public final class FutureUtils {

    private FutureUtils() {
    }

    /**
     * A future with the task's result or failure; cancelling it leaves the task alone.
     */
    public static ListenableFuture toFuture(ListenableFuture task) {
        // The task's result or failure still reaches the returned future; only cancellation does
        // not flow back to the task.
        return Futures.nonCancellationPropagating(task);
    }

    public static ListenableFuture immediate(Object value) {
        return new ImmediateFuture(value);
    }

    /**
     * Runs the callback's success or failure method on the executor once the future is done.
     */
    public static void addCallback(ListenableFuture future, FutureCallback callback, Executor executor) {
        // If the future is already done, the callback is handed to the executor at once.
        Futures.addCallback(future, callback, executor);
    }
}
