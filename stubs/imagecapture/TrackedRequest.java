// Stand-in for CameraX's RequestWithCallback (a take-picture request in flight).
package imagecapture;

import futures.FutureCompleter;

public class TrackedRequest {
    public final PictureRequest pictureRequest;
    public final FutureCompleter captureCompleter = new FutureCompleter();
    public boolean aborted;

    public TrackedRequest(PictureRequest pictureRequest) {
        this.pictureRequest = pictureRequest;
    }

    public void markCaptured() {
    }
}
