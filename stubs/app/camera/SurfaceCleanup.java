// Stand-in for DualSurfaceProcessor's input-surface result listener: releases the input texture and surface.
package app.camera;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import dualprocessing.DualGlProcessor;

import java.util.function.Consumer;

public class SurfaceCleanup implements Consumer {
    public final DualGlProcessor processor;
    public final SurfaceTexture surfaceTexture;
    public final Surface surface;

    public SurfaceCleanup(DualGlProcessor processor, SurfaceTexture surfaceTexture, Surface surface) {
        this.processor = processor;
        this.surfaceTexture = surfaceTexture;
        this.surface = surface;
    }

    @Override
    public void accept(Object result) {
        surfaceTexture.setOnFrameAvailableListener(null);
        surfaceTexture.release();
        surface.release();
        processor.inputCount--;
    }
}
