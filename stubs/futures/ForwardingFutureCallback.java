// Stands in for CameraX's future callbacks (kind 0: forwards the result to a completer).
package futures;

import com.google.common.util.concurrent.FutureCallback;
import concurrent.CompletableCallback;

public final class ForwardingFutureCallback implements FutureCallback<Object> {
    public final CompletableCallback completer;

    public ForwardingFutureCallback(int kind, CompletableCallback completer) {
        this.completer = completer;
    }

    @Override
    public void onSuccess(Object result) {
        completer.complete(result);
    }

    @Override
    public void onFailure(Throwable t) {
        completer.fail(t);
    }
}
