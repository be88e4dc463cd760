// Stands in for Android's SIM phone book provider (content://icc/adn), which Robolectric lacks.
package providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The SIM's abbreviated dialing numbers in SQLite: rows of _id, name, number, emails. As on a device,
 * an insert takes the name as "tag".
 */
public class IccProviderStub extends ContentProvider {
    public static final String AUTHORITY = "icc";
    public static final Uri ADN_URI = Uri.parse("content://icc/adn");

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE adn (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, number TEXT, emails TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    private static void checkAdn(Uri uri) {
        if (!"adn".equals(uri.getPath().substring(1))) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        checkAdn(uri);
        return helper.getWritableDatabase().query("adn", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        checkAdn(uri);
        ContentValues row = new ContentValues();
        row.put("name", values.getAsString("tag"));
        row.put("number", values.getAsString("number"));
        row.put("emails", values.getAsString("emails"));
        return ContentUris.withAppendedId(ADN_URI, helper.getWritableDatabase().insertOrThrow("adn", null, row));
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
        return null;
    }

    @Override
    public void shutdown() {
        helper.close();
    }
}
