// Stand-in for CameraX's VideoEncoderSession.
package video;

import concurrent.CompletableCallback;
import concurrent.ListenableTask;
import core.CaptureResultHolder;

import java.util.concurrent.Executor;

import android.view.Surface;

import androidx.camera.video.internal.encoder.EncoderImpl;
import androidx.camera.video.internal.encoder.OnSurfaceUpdateListener;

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
    public EncoderImpl videoEncoder;
    public Surface activeSurface;
    public OnSurfaceUpdateListener surfaceUpdateListener;
    public Executor surfaceUpdateExecutor;
    /** Completer of the pending release step. */
    public CompletableCallback readyToReleaseCompleter;

    public SessionStatus(Object options, Executor callbackExecutor, Executor ioExecutor) {
        this.options = options;
        this.callbackExecutor = callbackExecutor;
        this.ioExecutor = ioExecutor;
    }

    /** Ends the session: it becomes RELEASED and its release future completes. */
    public void terminateNow() {
        state = SessionState.RELEASED;
        if (releaseCompleter != null) {
            releaseCompleter.complete(null);
        }
    }
}
