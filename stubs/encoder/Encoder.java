// Stand-in for CameraX's EncoderImpl (a MediaCodec wrapper).
package encoder;

import android.media.MediaCodec;

import encoding.EncoderHandle;

import java.util.ArrayDeque;

public class Encoder implements EncoderHandle {
    public final String tag;
    public final MediaCodec mediaCodec;
    public Object surfaceInput;
    public EncoderState state = EncoderState.CONFIGURED;
    public boolean released;
    public boolean useStop;
    public boolean stopped;
    public final ArrayDeque<Integer> freeBuffers = new ArrayDeque<>();

    public Encoder(String tag, MediaCodec mediaCodec) {
        this.tag = tag;
        this.mediaCodec = mediaCodec;
    }

    public void setState(EncoderState state) {
        this.state = state;
    }

    public void start() {
        stopped = false;
        setState(EncoderState.STARTED);
    }

    public void pause() {
        setState(EncoderState.PAUSED);
    }

    public void resetBuffers() {
        freeBuffers.clear();
    }

    @Override
    public void release() {
        mediaCodec.release();
        released = true;
        setState(EncoderState.RELEASED);
    }
}
