// Stands in for the Flutter engine's BinaryMessenger: routes messages to the handler set for each channel name.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * A class here; in Flutter BinaryMessenger is an interface.
 */
public class BinaryMessenger {
    public final Map<String, BinaryMessageHandler> handlers = new HashMap<>();

    public interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    public interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    public interface TaskQueue {
    }

    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** A channel without a handler replies null, as the engine does. */
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            callback.reply(null);
        } else {
            handler.onMessage(message, callback);
        }
    }
}
