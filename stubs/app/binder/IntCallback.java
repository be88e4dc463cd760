// Stand-in for VideoEncoderSession's callback on its encoder-surface future (kind 24): completes or fails the init future.
package app.binder;

import com.google.common.util.concurrent.FutureCallback;

import video.SessionStatus;

public class IntCallback implements FutureCallback {
    public final Object target;

    public IntCallback(int kind, Object target) {
        this.target = target;
    }

    @Override
    public void onSuccess(Object result) {
        ((SessionStatus) target).initCompleter.complete(null);
    }

    @Override
    public void onFailure(Throwable t) {
        ((SessionStatus) target).initCompleter.fail(t);
    }
}
