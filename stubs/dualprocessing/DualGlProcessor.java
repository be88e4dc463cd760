// Stand-in for CameraX's DualSurfaceProcessor (the dual-input GL surface processor).
package dualprocessing;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

import camera.recorder.TaskRunnable;
import executors.GlExecutor;
import processing.OutputRequest;

import java.util.LinkedHashMap;
import java.util.Map;

public class DualGlProcessor implements SurfaceTexture.OnFrameAvailableListener {
    public final Map<OutputRequest, Surface> outputSurfaces = new LinkedHashMap<>();
    public final DualGlRenderer renderer;
    public final Handler glHandler;
    public final GlExecutor glExecutor;
    public SurfaceTexture primaryTexture;
    public SurfaceTexture secondaryTexture;
    public int inputCount;
    public boolean active = true;

    public DualGlProcessor(DualGlRenderer renderer, Handler glHandler) {
        this.renderer = renderer;
        this.glHandler = glHandler;
        this.glExecutor = new GlExecutor(glHandler);
    }

    /** Runs task on the GL thread while the processor is active, else onFailure. */
    public void submit(Runnable task, Runnable onFailure) {
        glExecutor.execute(new TaskRunnable(this, task, onFailure, 11));
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
    }
}
