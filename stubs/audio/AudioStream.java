// Stand-in for CameraX's AudioStreamImpl over android.media.AudioRecord.
package audio;

import android.media.AudioRecord;

import buffers.AudioCallback;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public class AudioStream {
    public final AudioRecord context;
    public final AtomicBoolean started = new AtomicBoolean(false);
    public AudioCallback audioCallback;
    public Executor profile;
    public AudioStreamCallback routingCallback;

    public AudioStream(AudioRecord context) {
        this.context = context;
    }

    public void reset() {
        audioCallback = null;
        profile = null;
    }
}
