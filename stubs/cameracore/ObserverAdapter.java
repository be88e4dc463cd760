// Stand-in for an Observer lambda (kind 1: forwards each value to the wrapped observer).
package cameracore;

import androidx.lifecycle.Observer;

public class ObserverAdapter implements Observer {
    public final Observer inner;

    public ObserverAdapter(int kind, Observer inner) {
        this.inner = inner;
    }

    @Override
    public void onChanged(Object value) {
        inner.onChanged(value);
    }
}
