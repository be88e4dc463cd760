// Stands in for CameraX's camera2 CaptureSession.
package androidx.camera.camera2.internal;

import androidx.camera.camera2.internal.compat.params.OutputConfigurationCompat;
import androidx.camera.core.impl.OutputConfig;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaptureSession {
    public final Object sessionLock = new Object();
    public CaptureSessionState state = CaptureSessionState.UNINITIALIZED;
    public final Map configuredSurfaceMap = new HashMap<>();
    public List configuredDeferrableSurfaces = new ArrayList<>();
    public CaptureSessionStateCallback captureSessionStateCallback;
    public boolean canUseMultiResolutionImageReader;
    public final Map streamUseCaseMap = new HashMap<>();
    public SynchronizedCaptureSessionOpener sessionOpener;
    public Object templateParamsOverride;

    public void setState(CaptureSessionState state) {
        this.state = state;
    }

    /** The outputs as a list, for configuring them together. */
    public static List groupMrirOutputConfigs(Collection outputs) {
        return new ArrayList(outputs);
    }

    /** One output configuration per output, each for its surface. */
    public static Map createMultiResolutionOutputConfigurationCompats(List outputs, Map surfaces) {
        Map result = new HashMap<>();
        for (Object output : outputs) {
            OutputConfigurationCompat config = new OutputConfigurationCompat(surfaces.get(((OutputConfig) output).surface), null);
            result.put(output, config);
        }
        return result;
    }

    /** The output configuration of one output, on the given physical camera. */
    public OutputConfigurationCompat getOutputConfigurationCompat(OutputConfig output, Map surfaces, String physicalCameraId) {
        return new OutputConfigurationCompat(surfaces.get(output.surface), physicalCameraId);
    }
}
