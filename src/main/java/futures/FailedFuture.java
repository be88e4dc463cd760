package futures;

import com.google.common.util.concurrent.AbstractFuture;

/**
 * A future that has already failed with the given cause.
 */
public final class FailedFuture extends AbstractFuture<Object> {
    public FailedFuture(int kind, Throwable cause) {
        // Already done when constructed, so listeners added later run at once.
        setException(cause);
    }
}
