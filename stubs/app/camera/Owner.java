// Stands in for a holder of merged kinds (it holds the owned object, such as the Recorder's setup-retry task).
package app.camera;

public class Owner {
    public Object owned;
}
