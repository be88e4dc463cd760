// Stand-in for a completer of AndroidX concurrent-futures that completes its future with set/setException.
package futures;

import com.google.common.util.concurrent.SettableFuture;

public final class FutureCompleter {
    public final SettableFuture<Object> future = SettableFuture.create();

    public void set(Object value) {
        future.set(value);
    }

    public void setException(Throwable cause) {
        future.setException(cause);
    }
}
