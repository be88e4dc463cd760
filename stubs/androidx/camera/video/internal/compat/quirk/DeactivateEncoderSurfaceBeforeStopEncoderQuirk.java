// Stands in for CameraX video's DeactivateEncoderSurfaceBeforeStopEncoderQuirk.
package androidx.camera.video.internal.compat.quirk;

public class DeactivateEncoderSurfaceBeforeStopEncoderQuirk {
}
