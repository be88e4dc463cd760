// Stands in for CameraX's InputConfigurationCompat.
package androidx.camera.camera2.internal.compat.params;

import android.hardware.camera2.params.InputConfiguration;

public final class InputConfigurationCompat {
    private InputConfigurationCompat(InputConfiguration inputConfiguration) {
    }

    public static Object wrap(InputConfiguration inputConfiguration) {
        // Wraps null as well, unlike CameraX, which returns null for a null configuration.
        return new InputConfigurationCompat(inputConfiguration);
    }
}
