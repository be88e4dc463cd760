// Stand-in for CameraX's video DeviceQuirks registry.
package quirks;

import java.util.HashMap;
import java.util.Map;

public class Quirks {
    public static final Quirks instance = new Quirks();

    /** The quirks that apply to this device, by class. */
    public final Map<Class, Object> quirks = new HashMap<>();

    /**
     * Empty until filled by hand, whereas CameraX detects quirks from the device.
     */
    public Object find(Class quirkClass) {
        return quirks.get(quirkClass);
    }
}
