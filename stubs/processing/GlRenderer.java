// Stand-in for CameraX's OpenGlRenderer.
package processing;

import android.view.Surface;

import capture.CaptureRequestHolder;
import gl.ImageFormatMode;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class GlRenderer {
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public Thread glThread;
    public int textureId;
    public final ArrayList<Surface> outputs = new ArrayList<>();

    /** Initialises the renderer on the calling thread, which becomes its GL thread. */
    public void process(CaptureRequestHolder spec) {
        this.glThread = Thread.currentThread();
        initialized.set(true);
    }

    public void registerOutput(Surface surface) {
        outputs.add(surface);
    }

    public void unregisterOutput(Surface surface) {
        outputs.remove(surface);
    }

    /** The input format, the program prepared for it, and the format the program was built for. */
    public ImageFormatMode mode = ImageFormatMode.DEFAULT;
    public Object pendingMode;
    public ImageFormatMode appliedMode = ImageFormatMode.DEFAULT;
    public Object program;

    /** Uses the program for the current input format (on the GL thread). */
    public void applyMode(Object program) {
        this.program = program;
        this.appliedMode = mode;
    }
}
