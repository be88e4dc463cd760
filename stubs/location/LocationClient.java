// Stands in for a location client (its activity request code and pending request).
package location;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public int activityRequestCode;
    public Object locationOptions;
    public final List<Object> requests = new ArrayList<>();

    /** Requests location updates again with the given options. */
    public void requestPositionUpdates(Object options) {
        requests.add(options);
    }
}
