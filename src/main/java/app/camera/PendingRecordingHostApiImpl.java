package app.camera;

import android.content.Context;
import camera.PreviewApi;
import video.PendingRecording;

import java.util.List;
import java.util.function.Consumer;

/**
 * The PendingRecording api. The first argument names the pending recording by identifier; the
 * pending recording and the recording it starts are replied by identifier.
 */
public final class PendingRecordingHostApiImpl extends PendingRecordingHostApi {
    public final Context context;

    public PendingRecordingHostApiImpl(PreviewApi registrar, Context context) {
        super(registrar);
        this.context = context;
    }

    private PendingRecording pendingRecording(List<Object> args) {
        // Identifiers arrive as any Number type; longValue accepts each width.
        return (PendingRecording) registrar.getInstance(((Number) args.get(0)).longValue());
    }

    /** Arguments: pending recording, whether the audio starts muted. */
    @Override
    public Object withAudioEnabled(List<Object> args) {
        // The result is registered as a new instance, and its identifier is the reply.
        return registrar.addHostCreatedInstance(pendingRecording(args).withAudioEnabled((Boolean) args.get(1)));
    }

    @Override
    public Object asPersistentRecording(List<Object> args) {
        return registrar.addHostCreatedInstance(pendingRecording(args).asPersistentRecording());
    }

    /** Arguments: pending recording, event listener (identifier); the events arrive on the main thread. */
    @Override
    @SuppressWarnings("unchecked")
    public Object start(List<Object> args) {
        PendingRecording pendingRecording = pendingRecording(args);
        Consumer<Object> listener = (Consumer<Object>) registrar.getInstance(((Number) args.get(1)).longValue());
        // Listener events are run on the main executor of the context.
        return registrar.addHostCreatedInstance(pendingRecording.start(context.getMainExecutor(), listener));
    }
}
