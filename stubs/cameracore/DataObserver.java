// Stand-in for CameraX's Observable.Observer.
package cameracore;

public interface DataObserver {
    void onNewData(Object value);

    void onError(Throwable t);
}
