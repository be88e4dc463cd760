// Stand-in for CameraX's VideoEncoderSession.
package video;

import concurrent.CompletableCallback;
import concurrent.ListenableTask;
import core.CaptureResultHolder;

import java.util.concurrent.Executor;

import android.view.Surface;

public class SessionStatus {
    public final Object options;
    public final Executor callbackExecutor;
    public final Executor ioExecutor;
    public SessionState state = SessionState.NOT_INITIALIZED;
    public CaptureResultHolder resultHolder;
    public ListenableTask initFuture;
    public ListenableTask releaseFuture;
    public CompletableCallback initCompleter;
    public CompletableCallback releaseCompleter;
    /** The encoder, its active input surface, the surface-update listener and its executor. */
    public d0.D_2 d;
    public Surface e;
    public d0.l_2 h;
    public Executor g;
    /** Completer of the pending release step. */
    public CompletableCallback k;

    public SessionStatus(Object options, Executor callbackExecutor, Executor ioExecutor) {
        this.options = options;
        this.callbackExecutor = callbackExecutor;
        this.ioExecutor = ioExecutor;
    }

    /** Ends the session: it becomes RELEASED and its release future completes. */
    public void a() {
        state = SessionState.RELEASED;
        if (releaseCompleter != null) {
            releaseCompleter.complete(null);
        }
    }
}
