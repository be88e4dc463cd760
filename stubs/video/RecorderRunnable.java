// Stands in for CameraX Recorder's runnables of several kinds (kind 12: retry the video setup).
package video;

import core.CaptureResultHolder;

public final class RecorderRunnable implements Runnable {
    public final SetupVideoTask task;
    public final CaptureResultHolder request;
    public final VideoSetupConfig config;

    public RecorderRunnable(SetupVideoTask task, CaptureResultHolder request, VideoSetupConfig config, int kind) {
        this.task = task;
        this.request = request;
        this.config = config;
    }

    @Override
    public void run() {
        task.setupVideo(request, config);
    }
}
