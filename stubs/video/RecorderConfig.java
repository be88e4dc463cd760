// Stand-in for the state CameraX's Recorder keeps for its video encoder session.
package video;

import encoder.EncoderConfig;

import java.util.concurrent.Executor;

public class RecorderConfig {
    public SessionStatus status;
    public boolean recording;
    public Object options;
    public Executor callbackExecutor;
    public Executor ioExecutor;
    public Object encoderSettings;
    public Object outputSpec;
    public boolean forceDataSpace;
    public EncoderConfig encoderConfig;

    public boolean isRecording() {
        return recording;
    }

    /** The encoder factory the settings carry. */
    public static Object findFactory(Object encoderSettings) {
        return encoderSettings;
    }
}
