// Stands in for CameraX's Camera2ImplConfig.
package androidx.camera.camera2.impl;

import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.impl.OptionsBundle;

public class Camera2ImplConfig extends CaptureRequestOptions {
    public static final Object SESSION_PHYSICAL_CAMERA_ID_OPTION = "camera2.cameraCaptureSession.physicalCameraId";

    public Camera2ImplConfig(OptionsBundle options) {
        super(options);
    }
}
