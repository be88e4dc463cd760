// Stand-in for the camera plug-in's Pigeon result callback.
package app.camera;

public interface ResultReply {
    void success(Object value);

    void onError(Throwable error);
}
