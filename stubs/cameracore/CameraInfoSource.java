// Stand-in for CameraX's CameraInfo (its camera-state LiveData).
package cameracore;

import androidx.lifecycle.z_2;

public class CameraInfoSource {
    public final z_2 state = new z_2();

    public z_2 stateSource() {
        return state;
    }
}
