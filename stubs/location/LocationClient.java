// Stands in for a location client (its activity request code and pending request).
package O1;

import java.util.ArrayList;
import java.util.List;

public class f_2 {
    public int e_2;
    public Object f;
    public final List<Object> requests = new ArrayList<>();

    /** Requests location updates again with the given options. */
    public void h(Object options) {
        requests.add(options);
    }
}
