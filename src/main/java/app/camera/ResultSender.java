package app.camera;

import values.CameraValue;

/**
 * The camera plug-in's reply helpers.
 */
public final class ResultSender {
    /**
     * Static helpers only; never instantiated.
     */
    private ResultSender() {
    }

    public static void sendValue(CameraValue value, ResultReply reply) {
        reply.success(value);
    }

    public static void sendError(Exception error, ResultReply reply) {
        reply.onError(error);
    }

    /**
     * A path is sent as a plain string success, just as sendValue does.
     */
    public static void sendPath(String path, ResultReply reply) {
        reply.success(path);
    }
}
