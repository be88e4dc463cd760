// Stands in for CameraX's Camera2CaptureRequestBuilder.
package A2;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;

public final class l6 {
    private l6() {
    }

    /** Builds the request of the config's template on the device; null when the config has no surfaces. */
    public static CaptureRequest e(F.a0_2 config, CameraDevice device, Object overrides) throws CameraAccessException {
        if (config.a.isEmpty()) {
            return null;
        }
        return device.createCaptureRequest(config.c).build();
    }
}
