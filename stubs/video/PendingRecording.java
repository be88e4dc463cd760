// Stands in for CameraX's PendingRecording: a recording prepared on a recorder, with its audio and persistence flags, until started.
package video;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

public class PendingRecording {
    public final VideoRecorder recorder;
    public boolean audioEnabled;
    public boolean initialMuted;
    public boolean persistent;

    public PendingRecording(VideoRecorder recorder) {
        this.recorder = recorder;
    }

    public PendingRecording withAudioEnabled(boolean initialMuted) {
        this.audioEnabled = true;
        this.initialMuted = initialMuted;
        return this;
    }

    public PendingRecording asPersistentRecording() {
        this.persistent = true;
        return this;
    }

    /** Starts the recording on the recorder; its events go to the listener on the executor. */
    public RecordingEntry start(Executor executor, Consumer<Object> listener) {
        // Null executors and listeners are accepted here, unlike CameraX, which throws for either.
        RecordingEntry recording = new RecordingEntry();
        recording.pendingRecording = this;
        recording.executor = executor;
        recording.listener = listener;
        recorder.currentEntry = recording;
        recorder.activeRecording = recording;
        return recording;
    }
}
