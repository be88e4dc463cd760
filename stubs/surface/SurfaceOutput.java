// Stand-in for a CameraX surface output that tracks surface-update listeners.
package surface;

import java.util.ArrayList;
import java.util.Collection;

public class SurfaceOutput {
    /** The listener list shared by the outputs of one surface. */
    public static class SharedState {
        public final Object listeners = new ArrayList<>();
    }

    public final SharedState sharedState;
    public final Collection<Object> pending = new ArrayList<>();

    public SurfaceOutput(SharedState sharedState) {
        this.sharedState = sharedState;
    }
}
