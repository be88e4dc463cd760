// Stand-in for CameraX's Observable.Observer of a state observable.
package surface;

public interface ListenerKey {
    void onNewData(Object value);
}
