// Stand-in for CameraX's TakePictureManager (its requests in flight).
package imagecapture;

import java.util.ArrayList;
import java.util.List;

public class RequestQueue {
    public final List<TrackedRequest> inFlight = new ArrayList<>();
}
