package collections;

import java.util.LinkedHashMap;
import java.util.Map;

import tuple.MappedValues;

public abstract class MapUtils {
    /**
     * Maps each pair's first value to its second, in iteration order; a later pair with the same
     * first value wins.
     */
    public static Map toMap(Iterable pairs) {
        // A repeated key keeps the position of its first put but takes the later value.
        LinkedHashMap map = new LinkedHashMap();
        for (Object item : pairs) {
            // Every item must be a MappedValues; any other item throws ClassCastException.
            MappedValues pair = (MappedValues) item;
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
