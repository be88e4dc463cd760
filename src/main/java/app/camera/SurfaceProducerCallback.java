package app.camera;

import core.CaptureResultHolder;
import io.flutter.view.TextureRegistry;

/**
 * The camera plug-in's surface producer callback for a SurfaceRequest (kind 6).
 */
public final class SurfaceProducerCallback implements TextureRegistry.SurfaceProducer.Callback {
    public final Object target;

    /**
     * kind is not kept. target must be a CaptureResultHolder, or onSurfaceAvailable throws
     * ClassCastException.
     */
    public SurfaceProducerCallback(int kind, Object target) {
        this.target = target;
    }

    /** The producer has a surface again: the camera is to ask for a new one instead of the request's. */
    @Override
    public void onSurfaceAvailable() {
        ((CaptureResultHolder) target).invalidate();
    }

    /** The engine releases the producer's surface itself; the request is renewed once a surface is available. */
    @Override
    public void onSurfaceCleanup() {
    }
}
