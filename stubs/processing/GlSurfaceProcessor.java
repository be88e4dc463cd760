// Stand-in for CameraX's DefaultSurfaceProcessor (the single-input GL surface processor).
package processing;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

import camera.recorder.TaskRunnable;
import executors.GlExecutor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class GlSurfaceProcessor implements SurfaceTexture.OnFrameAvailableListener {
    public final ArrayList<FrameCallback> pendingCallbacks = new ArrayList<>();
    public final Map<OutputRequest, Surface> outputSurfaces = new LinkedHashMap<>();
    public final GlRenderer renderer;
    public final Handler glHandler;
    public final GlExecutor glExecutor;
    public int inputCount;
    public boolean active = true;

    public GlSurfaceProcessor(GlRenderer renderer, Handler glHandler) {
        this.renderer = renderer;
        this.glHandler = glHandler;
        this.glExecutor = new GlExecutor(glHandler);
    }

    /** Runs task on the GL thread while the processor is active, else onFailure. */
    public void submit(Runnable task, Runnable onFailure) {
        glExecutor.execute(new TaskRunnable(this, task, onFailure, 8));
    }

    /**
     * Empty here; DefaultSurfaceProcessor updates the texture and renders to every output.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
    }
}
