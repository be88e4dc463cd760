package camera;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The Pigeon message handler of the "Preview" channels: index selects the api method.
 */
public final class PreviewHandler implements BasicMessageChannel.MessageHandler<Object> {
    public final PreviewHostApi api;
    public final int index;

    public PreviewHandler(PreviewHostApi api, int index) {
        this.api = api;
        this.index = index;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        // A null message means no arguments. A method reading args.get(0) then throws, and that
        // becomes an error reply.
        List<Object> args = message != null ? (List<Object>) message : new ArrayList<>();
        reply(reply, () -> {
            switch (index) {
                case 0:
                    return api.pigeon_defaultConstructor(args);
                case 1:
                    return api.setSurfaceProvider(args);
                case 2:
                    return api.releaseSurfaceProvider(args);
                case 3:
                    return api.getResolutionInfo(args);
                case 4:
                    return api.setTargetRotation(args);
                // Covers index 5 and any other unmapped index.
                default:
                    return api.surfaceProducerHandlesCropAndRotation(args);
            }
        });
    }

    /** Replies [result], or [error code, message, details] when the call throws, as the Dart side reads it. */
    public static void reply(BasicMessageChannel.Reply<Object> reply, Callable<Object> call) {
        List<Object> wrapped;
        try {
            wrapped = new ArrayList<>();
            // A success is a one-element list, even when the value is null.
            wrapped.add(call.call());
        } catch (Throwable t) {
            wrapped = Arrays.asList(t.getClass().getSimpleName(), t.getMessage(), null);
        }
        reply.reply(wrapped);
    }
}
