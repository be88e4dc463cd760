// Stand-in for AndroidX lifecycle LiveData (R8-renamed: d = getValue, f = observeForever, j = removeObserver).
package androidx.lifecycle;

import java.util.ArrayList;

public class z_2 {
    public Object value;
    public final ArrayList<A_2> observers = new ArrayList<>();
    public int activeCount;

    public Object d() {
        return value;
    }

    public void f(A_2 observer) {
        if (observers.contains(observer)) {
            return;
        }
        observers.add(observer);
        activeCount++;
        if (value != null) {
            observer.onChanged(value);
        }
    }

    public void j(A_2 observer) {
        if (observers.remove(observer)) {
            activeCount--;
        }
    }
}
