// Stands in for CameraX's GL processor snapshot request (JPEG quality and rotation).
package render;

import concurrent.CompletableCallback;
import concurrent.TaskDescriber;
import processing.GlSurfaceProcessor;

public final class CaptureTask implements TaskDescriber {
    public final GlSurfaceProcessor processor;

    /**
     * Drops jpegQuality and rotationDegrees, which CameraX's snapshot applies.
     */
    public CaptureTask(GlSurfaceProcessor processor, int jpegQuality, int rotationDegrees) {
        this.processor = processor;
    }

    /** Runs the snapshot on the GL thread; a released processor fails it. */
    @Override
    public Object describeTask(CompletableCallback completer) {
        processor.submit(() -> completer.complete(null),
                () -> completer.fail(new Exception("Failed to snapshot: OpenGLRenderer not ready.")));
        return "DefaultSurfaceProcessor#snapshot";
    }
}
