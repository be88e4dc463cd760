// Stands in for a location plug-in's error callback.
package location;

public interface LocationErrorCallback {
    void onError(LocationErrorCode errorCode);
}
