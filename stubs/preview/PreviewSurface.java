// Stands in for the camera plug-in's preview surface provider (targets and the Flutter texture entry).
package preview;

import io.flutter.embedding.engine.renderer.j_2;

public class PreviewSurface {
    public Object primaryTarget;
    public Object secondaryTarget;
    public j_2 textureEntry;
}
