// Stands in for CameraX's InputConfigurationCompat.
package u;

import android.hardware.camera2.params.InputConfiguration;

public final class g_2 {
    private g_2(InputConfiguration inputConfiguration) {
    }

    public static Object a(InputConfiguration inputConfiguration) {
        return new g_2(inputConfiguration);
    }
}
