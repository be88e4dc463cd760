// Stand-in for CameraX callbacks of several kinds; kind 22 is the Recorder's callback on a new encoder session's configure future.
package app.binder;

import com.google.common.util.concurrent.FutureCallback;

public class ValueListener implements FutureCallback, capture.ResultValue {
    public final Object first;
    public final Object second;
    public final boolean flag;
    public Object result;
    public Throwable error;

    public ValueListener(Object first, Object second, int kind, boolean flag) {
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    @Override
    public void onSuccess(Object result) {
        this.result = result;
    }

    @Override
    public void onFailure(Throwable t) {
        this.error = t;
    }
}
