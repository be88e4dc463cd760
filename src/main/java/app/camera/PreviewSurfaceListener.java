package app.camera;

import android.view.Surface;
import java.util.function.Consumer;

/**
 * The camera plug-in's listener for the result of a preview surface.
 */
public final class PreviewSurfaceListener implements Consumer<Object> {
    public final Surface surface;
    public final ResultHandler resultHandler;

    public PreviewSurfaceListener(InstanceHolder holder, Surface surface, ResultHandler resultHandler) {
        this.surface = surface;
        this.resultHandler = resultHandler;
    }

    /** The camera no longer uses the surface: release it and hand on the result. */
    @Override
    public void accept(Object result) {
        // The surface is released before the result is stored. resultHandler keeps only the latest
        // result.
        surface.release();
        resultHandler.result = result;
    }
}
