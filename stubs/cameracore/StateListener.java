// Stand-in for a camera-state observer; keeps the last state it was given.
package cameracore;

import androidx.lifecycle.Observer;

public class StateListener implements Observer {
    public Object state;

    @Override
    public void onChanged(Object value) {
        state = value;
    }
}
