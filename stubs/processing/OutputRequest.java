// Stand-in for CameraX's SurfaceOutput (one output surface of a GL processor).
package processing;

import android.view.Surface;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

public class OutputRequest {
    public final Surface surface;
    public Executor eventExecutor;
    public Consumer eventListener;

    public OutputRequest(Surface surface) {
        this.surface = surface;
    }

    /** Returns the output surface; listener hears on executor when the consumer wants it closed. */
    public Surface getSurface(Executor executor, Consumer listener) {
        this.eventExecutor = executor;
        this.eventListener = listener;
        return surface;
    }
}
