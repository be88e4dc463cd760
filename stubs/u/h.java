// Stands in for CameraX's OutputConfigurationCompat.
package u;

public class h {
    public final Impl a;

    public h(Object surface, String physicalCameraId) {
        this.a = new Impl(surface, physicalCameraId);
    }

    public static final class Impl {
        public final Object surface;
        public final String physicalCameraId;
        public long streamUseCase;

        public Impl(Object surface, String physicalCameraId) {
            this.surface = surface;
            this.physicalCameraId = physicalCameraId;
        }

        public void j(long streamUseCase) {
            this.streamUseCase = streamUseCase;
        }

        public Object e() {
            return surface;
        }
    }
}
