package app.binder;

import concurrent.CompletableCallback;
import concurrent.ListenableTask;
import concurrent.TaskDescriber;

public final class FutureFactory {

    private FutureFactory() {
    }

    /**
     * Makes a future and its completer, lets the resolver start the work, and fails the future if
     * the resolver throws.
     */
    public static ListenableTask create(TaskDescriber resolver) {
        ListenableTask future = new ListenableTask();
        // The completer exists before the resolver runs, so the resolver can complete the future
        // directly.
        CompletableCallback completer = new CompletableCallback(future);
        try {
            Object description = resolver.describeTask(completer);
            // A null description leaves the future's description unset.
            if (description != null) {
                future.description = description.toString();
            }
        } catch (Exception e) {
            completer.fail(e);
        }
        return future;
    }
}
