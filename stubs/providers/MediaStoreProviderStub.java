// Stands in for Android's media store (authority "media") as far as RingtoneManager and Ringtone read audio rows.
package providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;
import java.util.Locale;

/**
 * Audio rows of the internal and external volumes in SQLite (content://media/VOLUME/audio/media[/#]):
 * _id, title, title_key, mime_type, is_ringtone, is_notification, is_alarm, _data. An item's type is
 * its mime_type.
 */
public class MediaStoreProviderStub extends ContentProvider {
    public static final String AUTHORITY = "media";

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, volume TEXT NOT NULL, title TEXT,"
                        + " title_key TEXT, mime_type TEXT, _data TEXT, is_ringtone INTEGER NOT NULL DEFAULT 0,"
                        + " is_notification INTEGER NOT NULL DEFAULT 0, is_alarm INTEGER NOT NULL DEFAULT 0)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /** VOLUME/audio/media[/#]: the volume and the id (or null). */
    private static String[] target(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if ((segments.size() != 3 && segments.size() != 4) || !segments.get(1).equals("audio") || !segments.get(2).equals("media")) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return new String[]{segments.get(0), segments.size() == 4 ? segments.get(3) : null};
    }

    private static String where(String[] target, String selection) {
        String where = target[1] != null ? "volume = ? AND _id = ?" : "volume = ?";
        return TextUtils.isEmpty(selection) ? where : "(" + where + ") AND (" + selection + ")";
    }

    private static String[] whereArgs(String[] target, String[] selectionArgs) {
        int fixed = target[1] != null ? 2 : 1;
        String[] all = new String[fixed + (selectionArgs != null ? selectionArgs.length : 0)];
        System.arraycopy(target, 0, all, 0, fixed);
        if (selectionArgs != null) {
            System.arraycopy(selectionArgs, 0, all, fixed, selectionArgs.length);
        }
        return all;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] target = target(uri);
        return helper.getWritableDatabase().query("audio", projection, where(target, selection),
                whereArgs(target, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String[] target = target(uri);
        if (target[1] != null) {
            throw new IllegalArgumentException("Cannot insert into " + uri);
        }
        ContentValues row = new ContentValues(values);
        row.put("volume", target[0]);
        String title = row.getAsString("title");
        if (!row.containsKey("title_key") && title != null) {
            row.put("title_key", title.toLowerCase(Locale.ROOT));
        }
        return ContentUris.withAppendedId(uri, helper.getWritableDatabase().insertOrThrow("audio", null, row));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Delete is not served");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Update is not served");
    }

    @Override
    public String getType(Uri uri) {
        String[] target = target(uri);
        if (target[1] == null) {
            return "vnd.android.cursor.dir/audio";
        }
        try (Cursor cursor = query(uri, new String[]{"mime_type"}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Override
    public void shutdown() {
        helper.close();
    }
}
