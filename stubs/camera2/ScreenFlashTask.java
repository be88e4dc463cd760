// Stand-in for CameraX's Camera2CapturePipeline.ScreenFlashTask.
package camera2;

import flash.ScreenFlash;

import java.util.concurrent.ScheduledExecutorService;

public class ScreenFlashTask {
    public final ScreenFlash screenFlash;
    public final ScheduledExecutorService scheduler;

    public ScreenFlashTask(ScreenFlash screenFlash, ScheduledExecutorService scheduler) {
        this.screenFlash = screenFlash;
        this.scheduler = scheduler;
    }
}
