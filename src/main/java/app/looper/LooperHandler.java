/*
 * Handler bound to the given looper, with an optional callback. The mode constructor calls
 * Looper.getMainLooper() in both branches and discards the result, so mode changes nothing.
 */
package app.looper;

import android.os.Handler;
import android.os.Looper;

public class LooperHandler extends Handler {

    public LooperHandler(Looper looper, int mode) {
        super(looper);
        switch (mode) {

            default:
                Looper.getMainLooper();
                return;

            case 2: {
                Looper.getMainLooper();
                return;
            }
        }
    }

    public LooperHandler(Looper looper) {
        super(looper);
    }

    public LooperHandler(Looper looper, Callback cb) {
        super(looper, cb);
    }
}
