// Stands in for CameraX Recorder's setupVideo retry task.
package W;

import core.CaptureResultHolder;
import video.VideoRecorder;
import video.VideoSetupConfig;

public class D_2 {
    public boolean d;
    public int e;
    public CaptureResultHolder a;
    public VideoSetupConfig b;
    public VideoRecorder g;

    /** Sets up the recorder's video for the request again. */
    public void setupVideo(CaptureResultHolder request, VideoSetupConfig config) {
        this.e++;
    }
}
