// Stands in for CameraX's ResolutionInfo: the resolution, crop rectangle and rotation of a use case's stream.
package core;

import android.graphics.Rect;
import android.util.Size;

public class ResolutionInfo {
    public final Size resolution;
    public final Rect cropRect;
    public final int rotationDegrees;

    public ResolutionInfo(Size resolution, Rect cropRect, int rotationDegrees) {
        this.resolution = resolution;
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
    }
}
