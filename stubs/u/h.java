// Stands in for CameraX's OutputConfigurationCompat.
package u;

public class h {
    public final Impl a;

    public h(Object surface, String physicalCameraId) {
        this.a = new Impl(surface, physicalCameraId);
    }

    public static final class Impl {
        public final Object surface;

        public Impl(Object surface, String physicalCameraId) {
            this.surface = surface;
        }

        public void j(long streamUseCase) {
        }

        public Object e() {
            return surface;
        }
    }
}
