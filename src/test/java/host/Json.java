package host;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Channel values from and to JSON text: objects are maps, arrays are lists, numbers stay Integer/Long/Double. */
public final class Json {
    private Json() {
    }

    /**
     * Text that is not a JSON object is rethrown as IllegalArgumentException, with the
     * JSONException as its cause.
     */
    public static Map<String, Object> map(String json) {
        try {
            return map(new JSONObject(json));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> map(JSONObject object) {
        return (Map<String, Object>) value(object);
    }

    /**
     * Converts recursively. JSONObject.NULL becomes null, and every other leaf is returned as
     * org.json parsed it.
     */
    public static Object value(Object json) {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            // LinkedHashMap keeps the keys in the order the object's iterator yields them.
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, value(object.opt(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(value(array.opt(i)));
            }
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }

    /** JSON-like text of a reply value, map keys sorted. */
    public static String print(Object value) {
        if (value instanceof Map) {
            StringBuilder text = new StringBuilder("{");
            // The TreeMap copy sorts the keys, so the text does not depend on the map's own order.
            // Keys must be mutually comparable and non-null, or the copy throws.
            for (Map.Entry<?, ?> entry : new TreeMap<>((Map<?, ?>) value).entrySet()) {
                // A length over 1 means an entry already follows the opening brace, so a separator
                // is needed.
                text.append(text.length() > 1 ? ", " : "").append(JSONObject.quote(String.valueOf(entry.getKey())))
                        .append(": ").append(print(entry.getValue()));
            }
            return text.append("}").toString();
        }
        if (value instanceof List) {
            StringBuilder text = new StringBuilder("[");
            for (Object item : (List<?>) value) {
                text.append(text.length() > 1 ? ", " : "").append(print(item));
            }
            return text.append("]").toString();
        }
        if (value instanceof String) {
            return JSONObject.quote((String) value);
        }
        if (value instanceof byte[]) {
            // Byte arrays print only their length, e.g. "<2 bytes>".
            return "<" + ((byte[]) value).length + " bytes>";
        }
        return String.valueOf(value);
    }
}
