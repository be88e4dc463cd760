package app.camera;

import camera.PreviewHandler;
import io.flutter.plugin.common.BasicMessageChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * The Pigeon message handler of the "PendingRecording" channels: index selects the api method; replies as
 * {@link PreviewHandler#reply}.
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
        // A null message counts as an empty argument list.
        List<Object> args = message != null ? (List<Object>) message : new ArrayList<>();
        PreviewHandler.reply(reply, () -> {
            // Indexes 0 and 1 pick those methods; any other index starts the recording.
            switch (index) {
                case 0:
                    return api.withAudioEnabled(args);
                case 1:
                    return api.asPersistentRecording(args);
                default:
                    return api.start(args);
            }
        });
    }
}
