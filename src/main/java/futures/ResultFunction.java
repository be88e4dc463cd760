package futures;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * One asynchronous step: maps the input value to a future of the output.
 */
public interface ResultFunction {
    ListenableFuture apply(Object input);
}
