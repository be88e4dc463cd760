// Stand-in for CameraX's TakePictureRequest (its callbacks and their executor).
package imagecapture;

import capture.SaveCallback;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

public class PictureRequest {
    public final Executor callbackExecutor;
    public SaveCallback saveCallback;
    public Consumer imageCallback;
    public Consumer postviewCallback;

    public PictureRequest(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }
}
