// Stand-in for DefaultSurfaceProcessor's input-surface result listener: releases the input texture and surface.
package processing;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import core.CaptureResultHolder;

import java.util.function.Consumer;

public class InputReleaseCallback implements Consumer {
    public final GlSurfaceProcessor processor;
    public final CaptureResultHolder request;
    public final SurfaceTexture surfaceTexture;
    public final Surface surface;

    public InputReleaseCallback(GlSurfaceProcessor processor, CaptureResultHolder request, SurfaceTexture surfaceTexture, Surface surface) {
        this.processor = processor;
        this.request = request;
        this.surfaceTexture = surfaceTexture;
        this.surface = surface;
    }

    @Override
    public void accept(Object result) {
        surfaceTexture.setOnFrameAvailableListener(null);
        surfaceTexture.release();
        surface.release();
        // Skips CameraX's follow-up check for releasing the processor.
        processor.inputCount--;
    }
}
