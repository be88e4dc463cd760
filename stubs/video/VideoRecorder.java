// Stand-in for CameraX's Recorder (the state its surface-request and source-state handlers use).
package video;

import encoding.EncoderHandle;

import java.util.concurrent.Future;

public class VideoRecorder {
    public RecorderConfig config;
    public SourceState sourceState;
    public Object activeRecording;
    public TimeoutTask startTimeout;
    public boolean sourceLost;
    public RecordingEntry currentEntry;
    public Future idleTimeout;
    public EncoderHandle videoEncoder;

    public void updateStreaming(boolean streaming) {
    }

    /** Finalises the entry with the error code and cause. */
    public void stopEntry(RecordingEntry entry, int errorCode, Throwable cause) {
        entry.stopped = true;
        entry.errorCode = errorCode;
        entry.cause = cause;
    }

    public static void closeEncoder(EncoderHandle encoder) {
        encoder.release();
    }

    /** The sequential executor and the future the setup retry waits for. */
    public java.util.concurrent.Executor sequentialExecutor;
    public com.google.common.util.concurrent.ListenableFuture<Object> pendingSetup =
            com.google.common.util.concurrent.Futures.immediateFuture(null);

    public com.google.common.util.concurrent.ListenableFuture<Object> tryReleaseVideoEncoder() {
        return pendingSetup;
    }
}
