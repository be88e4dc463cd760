// Stand-in for CameraX's DualOpenGlRenderer.
package dualprocessing;

import android.view.Surface;

import capture.CaptureRequestHolder;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class DualGlRenderer {
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public Thread glThread;
    public int primaryTextureId;
    public int secondaryTextureId;
    public CaptureRequestHolder spec;
    public final ArrayList<Surface> outputs = new ArrayList<>();

    /** Initialises the renderer on the calling thread, which becomes its GL thread. */
    public void process(CaptureRequestHolder spec) {
        this.spec = spec;
        this.glThread = Thread.currentThread();
        initialized.set(true);
    }

    public void registerOutput(Surface surface) {
        outputs.add(surface);
    }

    public void unregisterOutput(Surface surface) {
        outputs.remove(surface);
    }
}
