package camera;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Pigeon message handler of the "Preview" channels: index selects the api method, the reply is
 * [result] or, when the call throws, [error code, message, details] as the Dart side reads it.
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
        List<Object> args = message != null ? (List<Object>) message : new ArrayList<>();
        List<Object> wrapped;
        try {
            Object result;
            switch (index) {
                case 0:
                    result = api.pigeon_defaultConstructor(args);
                    break;
                case 1:
                    result = api.setSurfaceProvider(args);
                    break;
                case 2:
                    result = api.releaseSurfaceProvider(args);
                    break;
                case 3:
                    result = api.getResolutionInfo(args);
                    break;
                case 4:
                    result = api.setTargetRotation(args);
                    break;
                default:
                    result = api.surfaceProducerHandlesCropAndRotation(args);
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
