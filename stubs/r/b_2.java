// Stands in for CameraX's Camera2ImplConfig.
package r;

public class b_2 extends y.g_2 {
    public static final Object R = "camera2.cameraCaptureSession.physicalCameraId";

    public b_2(F.G0_2 options) {
        super(options);
    }
}
