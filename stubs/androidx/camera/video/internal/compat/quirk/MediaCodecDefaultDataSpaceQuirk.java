// Stand-in for CameraX's MediaCodecDefaultDataSpaceQuirk marker.
package androidx.camera.video.internal.compat.quirk;

public class MediaCodecDefaultDataSpaceQuirk {
}
