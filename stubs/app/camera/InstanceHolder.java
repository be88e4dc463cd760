// Stands in for a holder of one object (such as the Recorder's setup-retry task, or the preview API that owns the holder).
package app.camera;

public class InstanceHolder {
    public Object instance;
}
