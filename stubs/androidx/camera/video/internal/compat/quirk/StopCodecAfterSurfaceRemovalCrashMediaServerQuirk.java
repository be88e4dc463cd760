// Stand-in for CameraX's StopCodecAfterSurfaceRemovalCrashMediaServerQuirk marker.
package androidx.camera.video.internal.compat.quirk;

public class StopCodecAfterSurfaceRemovalCrashMediaServerQuirk {
}
