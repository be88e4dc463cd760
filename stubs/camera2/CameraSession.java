// Stand-in for CameraX's camera2 CameraCharacteristics helper (sensor geometry).
package camera2;

import android.graphics.Rect;

public class CameraSession {
    public final Rect sensorRect;

    public CameraSession(Rect sensorRect) {
        this.sensorRect = sensorRect;
    }

    public Rect getSensorRect() {
        return sensorRect;
    }
}
