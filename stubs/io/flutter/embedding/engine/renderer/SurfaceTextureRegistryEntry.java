// Stands in for the Flutter renderer's SurfaceTexture registry entry.
package io.flutter.embedding.engine.renderer;

public class SurfaceTextureRegistryEntry {
    public SurfaceTextureWrapper textureWrapper;
}
