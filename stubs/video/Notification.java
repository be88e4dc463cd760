// Stand-in for a state observable's notify task (kind 13: tell a new observer the current state).
package video;

import events.EventHandler;
import surface.ListenerKey;

public class Notification implements Runnable {
    public final ListenerKey listener;
    public final EventHandler handler;

    public Notification(int kind, ListenerKey listener, EventHandler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void run() {
        listener.onNewData(handler.state);
    }
}
