// Stand-in for CameraX's AudioSource (the state its callback registration checks).
package audio;

import app.binder.ValueListener;

import java.util.concurrent.Executor;

public class AudioRecordSource {
    public enum State {
        CONFIGURED,
        STARTED,
        RELEASED
    }

    public State state = State.CONFIGURED;
    public Executor executor;
    public ValueListener callback;

    /** Set once the audio source has been muted or silenced by the system. */
    public boolean muted;

    public void setState(State state) {
        this.state = state;
    }

    /** Stops the internal recording. */
    public void updateSendingAudio() {
    }

    /** Notifies the callback of the silenced state. */
    public void notifySilenced() {
    }
}
