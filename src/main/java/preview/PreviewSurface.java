package preview;

import io.flutter.embedding.engine.renderer.SurfaceTextureRegistryEntry;

/**
 * The camera plug-in's preview surface provider (targets and the Flutter texture entry).
 */
public class PreviewSurface {
    /**
     * The targets are untyped, and nothing here checks what is stored.
     */
    public Object primaryTarget;
    public Object secondaryTarget;
    public SurfaceTextureRegistryEntry textureEntry;
}
