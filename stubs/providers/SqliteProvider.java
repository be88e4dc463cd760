// Stands in for the SQLite storage behind Android's providers; the provider stand-ins here are built on it.
package providers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/** A provider over an in-memory database that createTables makes; it serves no update or delete unless a subclass does. */
abstract class SqliteProvider extends ContentProvider {
    private SQLiteOpenHelper helper;

    abstract void createTables(SQLiteDatabase db);

    @Override
    public boolean onCreate() {
        // A null name keeps the database in memory, so rows last only as long as the helper,
        // unlike a device's stored providers.
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                createTables(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    /** Throws unless the URI's path is the given one. */
    static void expectPath(Uri uri, String path) {
        if (!path.equals(uri.getPath())) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /** The where clause (may be null) and the caller's selection. */
    static String and(String where, String selection) {
        if (where == null) {
            return selection;
        }
        return TextUtils.isEmpty(selection) ? where : "(" + where + ") AND (" + selection + ")";
    }

    static String[] args(String[] whereArgs, String[] selectionArgs) {
        if (whereArgs == null || selectionArgs == null) {
            return whereArgs == null ? selectionArgs : whereArgs;
        }
        String[] all = new String[whereArgs.length + selectionArgs.length];
        System.arraycopy(whereArgs, 0, all, 0, whereArgs.length);
        System.arraycopy(selectionArgs, 0, all, whereArgs.length, selectionArgs.length);
        return all;
    }

    /** The number in E.164 form for the SIM's country (else the locale's), or null when it has none. */
    String e164(String number) {
        if (number == null) {
            return null;
        }
        String country = Locale.getDefault().getCountry();
        TelephonyManager telephony = getContext().getSystemService(TelephonyManager.class);
        if (telephony != null && !TextUtils.isEmpty(telephony.getSimCountryIso())) {
            country = telephony.getSimCountryIso();
        }
        return PhoneNumberUtils.formatNumberToE164(number, country.toUpperCase(Locale.ROOT));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Android's media and SIM providers accept updates and deletes, but these stubs throw
        // instead.
        throw new UnsupportedOperationException("Update is not served");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Delete is not served");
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
