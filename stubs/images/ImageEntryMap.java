// Stands in for a map of an image library's entries.
package images;

import java.util.HashMap;

public class ImageEntryMap extends HashMap<Object, Object> {
}
