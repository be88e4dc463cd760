// Stands in for CameraX's camera2 CaptureSession.
package s;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class n0_2 {
    public final Object a = new Object();
    public l0_2 j = l0_2.UNINITIALIZED;
    public final Map g = new HashMap<>();
    public List h = new ArrayList<>();
    public L0 c;
    public boolean s_3;
    public final Map m = new HashMap<>();
    public P0_2 d;
    public Object r;

    public void o(l0_2 state) {
        j = state;
    }

    /** The outputs as a list, for configuring them together. */
    public static List g(Collection outputs) {
        return new ArrayList(outputs);
    }

    /** One output configuration per output, each for its surface. */
    public static Map d(List outputs, Map surfaces) {
        Map result = new HashMap<>();
        for (Object output : outputs) {
            u.h config = new u.h(surfaces.get(((F.l_2) output).a), null);
            result.put(output, config);
        }
        return result;
    }

    /** The output configuration of one output, on the given physical camera. */
    public u.h f(F.l_2 output, Map surfaces, String physicalCameraId) {
        return new u.h(surfaces.get(output.a), physicalCameraId);
    }
}
