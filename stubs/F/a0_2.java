// Stands in for CameraX's CaptureConfig.
package F;

import java.util.ArrayList;
import java.util.Collection;

public class a0_2 {

    public final Collection a;
    public final G0_2 b;
    public final int c;
    public final boolean d;
    public final Collection e;
    public final boolean f;
    public final g1_2 g;

    public a0_2(ArrayList surfaces, G0_2 options, int templateType, boolean postview, ArrayList callbacks, boolean repeating, g1_2 tags, Object cameraCaptureResult) {
        this.a = surfaces;
        this.b = options;
        this.c = templateType;
        this.d = postview;
        this.e = callbacks;
        this.f = repeating;
        this.g = tags;
    }
}
