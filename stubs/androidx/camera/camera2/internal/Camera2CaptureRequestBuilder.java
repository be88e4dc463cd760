// Stands in for CameraX's Camera2CaptureRequestBuilder.
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import androidx.camera.core.impl.CaptureConfig;

public final class Camera2CaptureRequestBuilder {
    private Camera2CaptureRequestBuilder() {
    }

    /** Builds the request of the config's template on the device; null when the config has no surfaces. */
    public static CaptureRequest buildWithoutTarget(CaptureConfig config, CameraDevice device, Object overrides) throws CameraAccessException {
        if (config.surfaces.isEmpty()) {
            return null;
        }
        // Ignores the config's options and the overrides, which CameraX applies to the request.
        return device.createCaptureRequest(config.templateType).build();
    }
}
