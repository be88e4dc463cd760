// Stands in for Android's SIM phone book provider (content://icc/adn), which Robolectric lacks.
package providers;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * The SIM's abbreviated dialing numbers in SQLite: rows of _id, name, number. As on a device,
 * an insert takes the name as "tag".
 */
public class IccProviderStub extends SqliteProvider {
    /**
     * Android's SIM provider also serves update and delete, but this stub throws on both.
     */
    public static final String AUTHORITY = "icc";
    public static final Uri ADN_URI = Uri.parse("content://icc/adn");

    @Override
    void createTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE adn (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, number TEXT)");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        expectPath(uri, "/adn");
        return db().query("adn", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        expectPath(uri, "/adn");
        ContentValues row = new ContentValues();
        row.put("name", values.getAsString("tag"));
        row.put("number", values.getAsString("number"));
        return ContentUris.withAppendedId(ADN_URI, db().insertOrThrow("adn", null, row));
    }
}
