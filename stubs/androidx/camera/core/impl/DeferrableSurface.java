// Stands in for CameraX's DeferrableSurface.
package androidx.camera.core.impl;

public class DeferrableSurface {
}
