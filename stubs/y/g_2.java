// Stands in for CameraX's camera2 readable config (an options bundle).
package y;

public class g_2 {
    public final Options L;

    public g_2(F.G0_2 options) {
        this.L = new Options(options);
    }

    public static final class Options {
        public final F.G0_2 bundle;

        public Options(F.G0_2 bundle) {
            this.bundle = bundle;
        }

        public Object b(Object key, Object defaultValue) {
            return bundle.options.containsKey(key) ? bundle.options.get(key) : defaultValue;
        }
    }
}
