// Stand-in for AudioStreamImpl's AudioRecordingCallback.
package audio;

import android.media.AudioManager;

public class AudioStreamCallback extends AudioManager.AudioRecordingCallback {
    public final AudioStream stream;

    public AudioStreamCallback(AudioStream stream) {
        this.stream = stream;
    }
}
