package surface;

import app.camera.ResultReply;

/**
 * The camera plug-in's pending reply of a list result.
 */
public class PendingResult {
    public final ResultReply callback;

    public PendingResult(ResultReply callback) {
        // Kept as given, with no null check.
        this.callback = callback;
    }
}
