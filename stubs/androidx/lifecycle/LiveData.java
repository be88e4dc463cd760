// Stand-in for AndroidX lifecycle LiveData.
package androidx.lifecycle;

import java.util.ArrayList;

public class LiveData {
    public Object value;
    public final ArrayList<Observer> observers = new ArrayList<>();
    public int activeCount;

    public Object getValue() {
        return value;
    }

    /**
     * Unlike LiveData, this stub has no main-thread check.
     */
    public void observeForever(Observer observer) {
        if (observers.contains(observer)) {
            return;
        }
        observers.add(observer);
        activeCount++;
        if (value != null) {
            observer.onChanged(value);
        }
    }

    public void removeObserver(Observer observer) {
        if (observers.remove(observer)) {
            activeCount--;
        }
    }
}
