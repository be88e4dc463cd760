// Stand-in for a MediatorLiveData source's onChanged action (kind 0: the mediator takes the source's value).
package livedata;

import androidx.lifecycle.A_2;

public class SourceCallback implements A_2 {
    public final MediatorData mediator;

    public SourceCallback(int kind, MediatorData mediator) {
        this.mediator = mediator;
    }

    @Override
    public void onChanged(Object value) {
        mediator.value = value;
        for (Object observer : mediator.observers.toArray()) {
            ((A_2) observer).onChanged(value);
        }
    }
}
