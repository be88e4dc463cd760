package concurrent;

import com.google.common.util.concurrent.AbstractFuture;

/**
 * The future handed out by FutureFactory: it is completed only through its CompletableCallback.
 */
public final class ListenableTask extends AbstractFuture<Object> {
    public String description;

    /**
     * Package-private, so only code in this package, such as CompletableCallback, can complete it.
     */
    boolean complete(Object value) {
        return set(value);
    }

    boolean fail(Throwable throwable) {
        return setException(throwable);
    }

    @Override
    public String toString() {
        // A description that was never set prints as "null".
        return super.toString() + "[" + description + "]";
    }
}
