// Stand-in for an Observer lambda (kind 1: forwards each value to the wrapped observer).
package cameracore;

import androidx.lifecycle.A_2;

public class ObserverAdapter implements A_2 {
    public final A_2 inner;

    public ObserverAdapter(int kind, A_2 inner) {
        this.inner = inner;
    }

    @Override
    public void onChanged(Object value) {
        inner.onChanged(value);
    }
}
