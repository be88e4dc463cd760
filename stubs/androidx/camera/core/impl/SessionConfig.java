// Stands in for CameraX's SessionConfig.
package androidx.camera.core.impl;

import android.hardware.camera2.params.InputConfiguration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SessionConfig {
    public List sessionStateCallbacks = new ArrayList<>();
    public CaptureConfig repeatingCaptureConfig;
    public Collection outputConfigs = new ArrayList<>();
    public int sessionType;
    public InputConfiguration inputConfiguration;
}
