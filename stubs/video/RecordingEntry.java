// Stand-in for a Recorder recording.
package video;

public class RecordingEntry {
    public boolean stopped;
    public int errorCode;
    public Throwable cause;
    public PendingRecording pendingRecording;
    public java.util.concurrent.Executor executor;
    public java.util.function.Consumer<Object> listener;
}
