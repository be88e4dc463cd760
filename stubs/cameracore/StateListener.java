// Stand-in for a camera-state observer; keeps the last state it was given.
package cameracore;

import androidx.lifecycle.A_2;

public class StateListener implements A_2 {
    public Object state;

    @Override
    public void onChanged(Object value) {
        state = value;
    }
}
