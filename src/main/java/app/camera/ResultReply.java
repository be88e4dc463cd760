package app.camera;

/**
 * The camera plug-in's Pigeon result callback.
 */
public interface ResultReply {
    /**
     * ResultSender sends values and paths here, and exceptions to onError.
     */
    void success(Object value);

    void onError(Throwable error);
}
