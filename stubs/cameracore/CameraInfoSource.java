// Stand-in for CameraX's CameraInfo (its camera-state LiveData).
package cameracore;

import androidx.lifecycle.LiveData;

public class CameraInfoSource {
    public final LiveData state = new LiveData();

    public LiveData stateSource() {
        return state;
    }
}
