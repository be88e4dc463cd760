// Stands in for CameraX's SessionConfigurationCompat.
package androidx.camera.camera2.internal.compat.params;

import android.hardware.camera2.CaptureRequest;
import androidx.camera.camera2.internal.CaptureSessionStateCallbackAdapter;
import java.util.ArrayList;
import java.util.concurrent.Executor;

public class SessionConfigurationCompat {
    public final Impl impl;

    public SessionConfigurationCompat(int sessionType, ArrayList outputConfigurations, Executor executor, CaptureSessionStateCallbackAdapter stateCallback) {
        this.impl = new Impl(sessionType, outputConfigurations, executor, stateCallback);
    }

    public static final class Impl {
        public final int sessionType;
        public final ArrayList outputConfigurations;
        public final Executor executor;
        public final CaptureSessionStateCallbackAdapter stateCallback;
        public Object inputConfiguration;
        public CaptureRequest sessionParameters;

        public Impl(int sessionType, ArrayList outputConfigurations, Executor executor, CaptureSessionStateCallbackAdapter stateCallback) {
            this.sessionType = sessionType;
            this.outputConfigurations = outputConfigurations;
            this.executor = executor;
            this.stateCallback = stateCallback;
        }

        public void setInputConfiguration(Object inputConfiguration) {
            this.inputConfiguration = inputConfiguration;
        }

        public void setSessionParameters(CaptureRequest sessionParameters) {
            this.sessionParameters = sessionParameters;
        }
    }
}
