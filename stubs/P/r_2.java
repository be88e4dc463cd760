// Stands in for a map of an image library's entries.
package P;

import java.util.HashMap;

public class r_2 extends HashMap<Object, Object> {
}
