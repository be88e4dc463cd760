// Stand-in for CameraX's Camera2CameraControlImpl (capture-result callbacks, AF modes, characteristics).
package camera2;

import android.hardware.camera2.CameraCharacteristics;

import java.util.LinkedHashSet;
import java.util.Set;

public class CameraControl {
    /** The camera the control belongs to; info is its sensor geometry. */
    public static class Session {
        public Object info;
    }

    public final Session session = new Session();
    public CameraCharacteristics characteristics;
    public final Set<Object> callbacks = new LinkedHashSet<>();
    public int[] supportedAfModes = new int[0];
    public long timestamp;

    public void addCallback(MeteringCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(Object callback) {
        callbacks.remove(callback);
    }

    /** The update id of the latest repeating request. */
    public long getTimestamp() {
        return timestamp;
    }

    /** The supported AF mode nearest to the requested one (the requested one if supported). */
    public int getMode(int requested) {
        int best = 0;
        for (int mode : supportedAfModes) {
            if (mode == requested) {
                return mode;
            }
            if (best == 0 || Math.abs(mode - requested) < Math.abs(best - requested)) {
                best = mode;
            }
        }
        return best;
    }
}
