// Stand-in for the camera plug-in's pending reply of a list result.
package surface;

import app.camera.ResultReply;

public class PendingResult {
    public final ResultReply callback;

    public PendingResult(ResultReply callback) {
        this.callback = callback;
    }
}
