// Stands in for CameraX Recorder's setupVideo retry task.
package video;

import core.CaptureResultHolder;

public class SetupVideoTask {
    public boolean done;
    public int retryCount;
    public CaptureResultHolder surfaceRequest;
    public VideoSetupConfig setupConfig;
    public VideoRecorder recorder;

    /** Sets up the recorder's video for the request again. */
    public void setupVideo(CaptureResultHolder request, VideoSetupConfig config) {
        this.retryCount++;
    }
}
