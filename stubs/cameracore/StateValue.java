// Stand-in for the value/error wrapper a CameraX LiveData observable stores.
package cameracore;

public class StateValue {
    public final Object value;

    public StateValue(Object value) {
        this.value = value;
    }
}
