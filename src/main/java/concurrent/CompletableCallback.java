package concurrent;

import java.util.concurrent.Executor;

/**
 * Completes the ListenableTask it was made for; a resolver receives it from FutureFactory.
 */
public final class CompletableCallback {
    private final ListenableTask future;

    public CompletableCallback(ListenableTask future) {
        this.future = future;
    }

    /**
     * Returns false when the future is already done, for example after a timeout or a
     * cancellation.
     */
    public boolean complete(Object value) {
        return future.complete(value);
    }

    public boolean fail(Throwable throwable) {
        return future.fail(throwable);
    }

    /**
     * Runs the listener on the executor if the future gets cancelled.
     */
    public void addCancellationListener(Runnable listener, Executor executor) {
        // The listener runs on every completion, so the check keeps success and failure from
        // triggering it.
        future.addListener(() -> {
            if (future.isCancelled()) {
                listener.run();
            }
        }, executor);
    }
}
