// Stands in for CameraX's SessionConfig.OutputConfig.
package androidx.camera.core.impl;

public class OutputConfig {
    public Object surface;
}
