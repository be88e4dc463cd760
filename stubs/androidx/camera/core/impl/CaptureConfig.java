// Stands in for CameraX's CaptureConfig.
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.Collection;

public class CaptureConfig {

    public final Collection surfaces;
    public final OptionsBundle implementationOptions;
    public final int templateType;
    public final boolean postviewEnabled;
    public final Collection cameraCaptureCallbacks;
    public final boolean useRepeatingSurface;
    public final TagBundle tagBundle;

    public CaptureConfig(ArrayList surfaces, OptionsBundle options, int templateType, boolean postview, ArrayList callbacks, boolean repeating, TagBundle tags, Object cameraCaptureResult) {
        this.surfaces = surfaces;
        this.implementationOptions = options;
        this.templateType = templateType;
        this.postviewEnabled = postview;
        this.cameraCaptureCallbacks = callbacks;
        this.useRepeatingSurface = repeating;
        this.tagBundle = tags;
    }
}
