package app.binder;

import android.content.Context;
import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The channel form of a ringtone.
 */
public final class RingtoneMaps {
    public static String mimeType(Context context, Uri uri) {
        return context.getContentResolver().getType(uri);
    }

    /**
     * The uri always; title and mimeType (either may be null) only with metadata.
     */
    public static Object toMap(Context context, Uri uri, String title, String mimeType, boolean includeMetadata) {
        // LinkedHashMap keeps the key order uri, title, mimeType.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("uri", uri.toString());
        if (includeMetadata) {
            // Null values are still put, so both keys appear whenever metadata is requested.
            map.put("title", title);
            map.put("mimeType", mimeType);
        }
        return map;
    }
}
