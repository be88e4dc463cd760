// Stands in for Android's media store (authority "media") as far as RingtoneManager and Ringtone read audio rows.
package providers;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.List;
import java.util.Locale;

/**
 * Audio rows of the internal and external volumes in SQLite (content://media/VOLUME/audio/media[/#]):
 * _id, title, title_key, mime_type, is_ringtone, is_notification, is_alarm, _data. An item's type is
 * its mime_type.
 */
public class MediaStoreProviderStub extends SqliteProvider {
    public static final String AUTHORITY = "media";

    @Override
    void createTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, volume TEXT NOT NULL, title TEXT,"
                + " title_key TEXT, mime_type TEXT, _data TEXT, is_ringtone INTEGER NOT NULL DEFAULT 0,"
                + " is_notification INTEGER NOT NULL DEFAULT 0, is_alarm INTEGER NOT NULL DEFAULT 0)");
    }

    /** VOLUME/audio/media[/#]: the volume, then the id if there is one. */
    private static String[] target(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if ((segments.size() != 3 && segments.size() != 4) || !segments.get(1).equals("audio") || !segments.get(2).equals("media")) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return segments.size() == 4 ? new String[]{segments.get(0), segments.get(3)} : new String[]{segments.get(0)};
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] target = target(uri);
        String where = target.length == 2 ? "volume = ? AND _id = ?" : "volume = ?";
        return db().query("audio", projection, and(where, selection), args(target, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put("volume", target(uri)[0]);
        String title = row.getAsString("title");
        if (!row.containsKey("title_key") && title != null) {
            row.put("title_key", title.toLowerCase(Locale.ROOT));
        }
        return ContentUris.withAppendedId(uri, db().insertOrThrow("audio", null, row));
    }

    /**
     * For a URI without an id, this gives the first row's mime_type, while Android's media store
     * gives its audio directory type.
     */
    @Override
    public String getType(Uri uri) {
        try (Cursor cursor = query(uri, new String[]{"mime_type"}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
