// Stand-in for the current state a CameraX state observable holds.
package events;

public class EventHandler {
    public Object state;
}
