package app.camera;

import camera.PreviewApi;

import java.util.List;

/**
 * The camera plug-in's Pigeon "PendingRecording" host API: one method per channel, each given the decoded argument list.
 */
public abstract class PendingRecordingHostApi {
    /**
     * This is the registrar shared with the Preview api, so both resolve the same identifiers.
     */
    public final PreviewApi registrar;

    protected PendingRecordingHostApi(PreviewApi registrar) {
        this.registrar = registrar;
    }

    public abstract Object withAudioEnabled(List<Object> args);

    public abstract Object asPersistentRecording(List<Object> args);

    public abstract Object start(List<Object> args);
}
