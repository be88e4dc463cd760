// Stands in for CameraX Recorder's merged runnables (kind 12: retry the video setup).
package C1;

import core.CaptureResultHolder;
import video.VideoSetupConfig;

public final class c_2 implements Runnable {
    public final W.D_2 task;
    public final CaptureResultHolder request;
    public final VideoSetupConfig config;

    public c_2(W.D_2 task, CaptureResultHolder request, VideoSetupConfig config, int kind) {
        this.task = task;
        this.request = request;
        this.config = config;
    }

    @Override
    public void run() {
        task.setupVideo(request, config);
    }
}
