// Stands in for CameraX video's runnables of several kinds (3: surface update to the session listener, 18: to a surface listener, 27/28: a background job's poll and error report).
package video;

import android.view.Surface;
import androidx.camera.video.internal.encoder.OnSurfaceUpdateListener;
import plugin.BackgroundJob;

public final class VideoRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public VideoRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                ((SessionStatus) first).surfaceUpdateListener.onSurfaceUpdate((Surface) second);
                return;
            case 18:
                ((OnSurfaceUpdateListener) first).onSurfaceUpdate((Surface) second);
                return;
            case 27:
                ((boolean[]) second)[0] = ((BackgroundJob) first).task != null && !((BackgroundJob) first).done;
                return;
            default:
                ((BackgroundJob) first).error = (Exception) second;
                return;
        }
    }
}
