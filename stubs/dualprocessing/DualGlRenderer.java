// Stand-in for CameraX's DualOpenGlRenderer.
package dualprocessing;

import processing.GlRenderer;

public class DualGlRenderer extends GlRenderer {
    public int primaryTextureId;
    public int secondaryTextureId;
}
