// Stands in for CameraX's SessionConfig.
package F;

import android.hardware.camera2.params.InputConfiguration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class V0_2 {
    public List d = new ArrayList<>();
    public a0_2 g;
    public Collection a = new ArrayList<>();
    public int h;
    public InputConfiguration i;
}
