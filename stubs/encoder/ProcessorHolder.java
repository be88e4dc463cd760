// Stand-in for EncoderImpl's MediaCodec callback holder (keeps its owning encoder).
package encoder;

public class ProcessorHolder {
    public final Encoder encoder;

    public ProcessorHolder(Encoder encoder) {
        this.encoder = encoder;
    }
}
