// Stands in for CameraX's SessionConfigurationCompat.
package u;

import android.hardware.camera2.CaptureRequest;
import java.util.ArrayList;
import java.util.concurrent.Executor;

public class s_2 {
    public final Impl a;

    public s_2(int sessionType, ArrayList outputConfigurations, Executor executor, s.e0_2 stateCallback) {
        this.a = new Impl(sessionType, outputConfigurations, executor, stateCallback);
    }

    public static final class Impl {
        public final int sessionType;
        public final ArrayList outputConfigurations;
        public final Executor executor;
        public final s.e0_2 stateCallback;
        public Object inputConfiguration;
        public CaptureRequest sessionParameters;

        public Impl(int sessionType, ArrayList outputConfigurations, Executor executor, s.e0_2 stateCallback) {
            this.sessionType = sessionType;
            this.outputConfigurations = outputConfigurations;
            this.executor = executor;
            this.stateCallback = stateCallback;
        }

        public void h(Object inputConfiguration) {
            this.inputConfiguration = inputConfiguration;
        }

        public void g(CaptureRequest sessionParameters) {
            this.sessionParameters = sessionParameters;
        }
    }
}
