// Stands in for the camera plug-in's merged callbacks (kind 6: a surface producer's callback for a SurfaceRequest).
package A2;

import io.flutter.view.TextureRegistry;

public final class I6 implements TextureRegistry.SurfaceProducer.Callback {
    public final int kind;
    public final Object target;
    public boolean available;

    public I6(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSurfaceAvailable() {
        available = true;
    }

    @Override
    public void onSurfaceCleanup() {
        available = false;
    }
}
