// Stands in for CameraX's EncoderImpl (an encoder with a surface input).
package androidx.camera.video.internal.encoder;

import encoder.EncoderConfig;
import java.util.concurrent.Executor;

public class EncoderImpl {
    public String tag = "Encoder";
    public final EncoderInput encoderInput;

    public EncoderImpl(Executor executor, EncoderConfig config, int surfaceMode) throws InvalidConfigException {
        if (config == null) {
            throw new InvalidConfigException("Encoder config is missing");
        }
        this.encoderInput = new SurfaceInput(this);
    }
}
