// Stands in for CameraX's OutputConfigurationCompat.
package androidx.camera.camera2.internal.compat.params;

public class OutputConfigurationCompat {
    public final Impl impl;

    public OutputConfigurationCompat(Object surface, String physicalCameraId) {
        this.impl = new Impl(surface, physicalCameraId);
    }

    public static final class Impl {
        public final Object surface;

        /**
         * The physical camera id is dropped here, unlike CameraX, which sets it on the output
         * configuration.
         */
        public Impl(Object surface, String physicalCameraId) {
            this.surface = surface;
        }

        public void setStreamUseCase(long streamUseCase) {
        }

        public Object getSurface() {
            return surface;
        }
    }
}
