// Stand-in for a MediatorLiveData source's onChanged action (kind 0: the mediator takes the source's value).
package livedata;

import androidx.lifecycle.Observer;

public class SourceCallback implements Observer {
    public final MediatorData mediator;

    public SourceCallback(int kind, MediatorData mediator) {
        this.mediator = mediator;
    }

    @Override
    public void onChanged(Object value) {
        // Skips LiveData's main-thread, version and active-observer checks.
        mediator.value = value;
        for (Object observer : mediator.observers.toArray()) {
            ((Observer) observer).onChanged(value);
        }
    }
}
