// Stands in for the camera plug-in's merged callbacks (kind 6: a surface producer's callback for a SurfaceRequest).
package A2;

import io.flutter.view.TextureRegistry;

public final class I6 implements TextureRegistry.SurfaceProducer.Callback {
    public final Object target;

    public I6(int kind, Object target) {
        this.target = target;
    }

    @Override
    public void onSurfaceAvailable() {
    }

    @Override
    public void onSurfaceCleanup() {
    }
}
