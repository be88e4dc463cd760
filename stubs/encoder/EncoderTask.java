// Stand-in for EncoderImpl's posted callback call (kind 1: encoding stopped).
package encoder;

public class EncoderTask implements Runnable {
    public final EncoderCallback callback;

    public EncoderTask(EncoderCallback callback, int kind) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onEncodeStop();
    }
}
