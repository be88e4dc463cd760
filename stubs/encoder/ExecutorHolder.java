// Stand-in for CameraX's state observable (observers mapped to their executors).
package encoder;

import events.EventHandler;
import surface.ListenerKey;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class ExecutorHolder {
    public final Map<ListenerKey, Executor> listeners = new HashMap<>();
    public final EventHandler handler;

    public ExecutorHolder(EventHandler handler) {
        this.handler = handler;
    }
}
