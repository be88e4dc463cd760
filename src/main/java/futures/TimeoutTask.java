package futures;

import concurrent.CompletableCallback;
import concurrent.ListenableTask;
import concurrent.TaskDescriber;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Passes the task's result on, or fails with a timeout when the task is not done within
 * timeoutMs (measured on the scheduler).
 */
public final class TimeoutTask implements TaskDescriber {
    public final ListenableTask task;
    public final ScheduledExecutorService scheduler;
    public final long timeoutMs;

    public TimeoutTask(ListenableTask task, ScheduledExecutorService scheduler, long timeoutMs, int kind) {
        this.task = task;
        this.scheduler = scheduler;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public Object describeTask(CompletableCallback completer) {
        // If the task finishes first, the timer is cancelled. If the timer fires first, the
        // callback fails and the task's later result is dropped.
        ScheduledFuture<?> timeout = scheduler.schedule(
                () -> completer.fail(new TimeoutException("Future[" + task + "] is not done within " + timeoutMs + " ms.")),
                timeoutMs, TimeUnit.MILLISECONDS);
        task.addListener(() -> {
            timeout.cancel(true);
            try {
                // get does not block here, because the listener runs only after the task is done.
                completer.complete(task.get());
            } catch (ExecutionException e) {
                // The ExecutionException is unwrapped so the callback fails with the task's own
                // error. A cancelled task ends in the general catch instead.
                completer.fail(e.getCause());
            } catch (Exception e) {
                completer.fail(e);
            }
        }, Runnable::run);
        // This string only labels the future and plays no part in completing it.
        return "TimeoutFuture[" + task + "]";
    }
}
