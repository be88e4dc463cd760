package app.camera;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Pigeon message handler of the "PendingRecording" channels: index selects the api method, the reply is
 * [result] or, when the call throws, [error code, message, details] as the Dart side reads it.
 */
public final class PendingRecordingHandler implements BasicMessageChannel.MessageHandler<Object> {
    public final PendingRecordingHostApi api;
    public final int index;

    public PendingRecordingHandler(PendingRecordingHostApi api, int index) {
        this.api = api;
        this.index = index;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        List<Object> args = message != null ? (List<Object>) message : new ArrayList<>();
        List<Object> wrapped;
        try {
            Object result;
            switch (index) {
                case 0:
                    result = api.withAudioEnabled(args);
                    break;
                case 1:
                    result = api.asPersistentRecording(args);
                    break;
                default:
                    result = api.start(args);
                    break;
            }
            wrapped = new ArrayList<>();
            wrapped.add(result);
        } catch (Throwable t) {
            wrapped = Arrays.asList(t.getClass().getSimpleName(), t.getMessage(), null);
        }
        reply.reply(wrapped);
    }
}
