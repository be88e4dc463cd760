// Stand-in for CameraX's FocusMeteringAction (normalised metering points for AF, AE and AWB).
package capture;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class MeteringRequest {
    public final List<PointF> af = new ArrayList<>();
    public final List<PointF> ae = new ArrayList<>();
    public final List<PointF> awb = new ArrayList<>();
    public long timeoutMs;
}
