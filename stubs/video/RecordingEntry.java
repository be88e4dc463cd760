// Stand-in for a Recorder recording.
package video;

public class RecordingEntry {
    public boolean stopped;
    public int errorCode;
    public Throwable cause;
}
