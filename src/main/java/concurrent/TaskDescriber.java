package concurrent;

/**
 * Starts the work behind a future and completes the given callback later; the returned value only
 * labels the future.
 */
public interface TaskDescriber {
    /**
     * Only the first complete or fail on the callback takes effect; later calls return false.
     */
    Object describeTask(CompletableCallback completableCallback);
}
