// Stands in for CameraX's Preview use case: its target rotation, its surface provider and, once bound to a camera, its resolution info.
package core;

import android.view.Surface;

public class Preview {
    public Object resolutionSelector;
    public int targetRotation = Surface.ROTATION_0;
    public SurfaceConfigurer surfaceProvider;
    /** Set when a camera is bound and the stream's resolution is known; null before. */
    public ResolutionInfo resolutionInfo;

    /**
     * Only stores it; a bound CameraX preview also requests a surface.
     */
    public void setSurfaceProvider(SurfaceConfigurer surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public ResolutionInfo getResolutionInfo() {
        return resolutionInfo;
    }

    public void setTargetRotation(int targetRotation) {
        this.targetRotation = targetRotation;
    }
}
