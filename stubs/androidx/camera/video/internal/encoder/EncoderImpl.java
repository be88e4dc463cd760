// Stands in for CameraX's EncoderImpl (an encoder with a surface input).
package d0;

import encoder.EncoderConfig;
import java.util.concurrent.Executor;

public class D_2 {
    public String a = "Encoder";
    public final k_2 g;

    public D_2(Executor executor, EncoderConfig config, int surfaceMode) throws E_2 {
        if (config == null) {
            throw new E_2("Encoder config is missing");
        }
        this.g = new C_2(this);
    }
}
