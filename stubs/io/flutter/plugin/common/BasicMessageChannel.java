// Stands in for the Flutter engine's BasicMessageChannel: a named channel on a messenger with a codec.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public final class BasicMessageChannel<T> {
    public final BinaryMessenger messenger;
    public final String name;
    public final MessageCodec<T> codec;

    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    public interface Reply<T> {
        void reply(T reply);
    }

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec,
            BinaryMessenger.TaskQueue taskQueue, boolean allowLegacyConnection) {
        // taskQueue is ignored here; Flutter runs the handler on that queue.
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /** Installs the handler on the messenger under this channel's name; null removes it. */
    public void setMessageHandler(MessageHandler<T> handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        messenger.setMessageHandler(name, (ByteBuffer message, BinaryMessenger.BinaryReply reply) ->
                handler.onMessage(codec.decodeMessage(message), value -> reply.reply(codec.encodeMessage(value))));
    }
}
