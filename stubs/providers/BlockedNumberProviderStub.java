// Stands in for Android's blocked-number provider (com.android.blockednumber), which Robolectric lacks.
package providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.os.UserManager;
import android.provider.BlockedNumberContract;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.List;
import java.util.Locale;

/**
 * The blocked numbers in SQLite, with the calls BlockedNumberContract's helpers make
 * (can_current_user_block_numbers, is_blocked, unblock).
 */
public class BlockedNumberProviderStub extends ContentProvider {
    public static final String AUTHORITY = BlockedNumberContract.AUTHORITY;

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE blocked (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " original_number TEXT NOT NULL, e164_number TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /** "blocked" or "blocked/#"; returns the id or null. */
    private static String pathId(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.isEmpty() || !segments.get(0).equals("blocked") || segments.size() > 2) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return segments.size() == 2 ? segments.get(1) : null;
    }

    private static String and(String where, String selection) {
        if (where == null) {
            return selection;
        }
        return TextUtils.isEmpty(selection) ? where : "(" + where + ") AND (" + selection + ")";
    }

    private static String[] args(String id, String[] selectionArgs) {
        if (id == null) {
            return selectionArgs;
        }
        String[] all = new String[1 + (selectionArgs != null ? selectionArgs.length : 0)];
        all[0] = id;
        if (selectionArgs != null) {
            System.arraycopy(selectionArgs, 0, all, 1, selectionArgs.length);
        }
        return all;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String id = pathId(uri);
        return helper.getWritableDatabase().query("blocked", projection, and(id != null ? "_id = ?" : null, selection),
                args(id, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (pathId(uri) != null) {
            throw new IllegalArgumentException("Cannot insert into " + uri);
        }
        long id = helper.getWritableDatabase().insertOrThrow("blocked", null, values);
        return ContentUris.withAppendedId(BlockedNumberContract.BlockedNumbers.CONTENT_URI, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String id = pathId(uri);
        return helper.getWritableDatabase().delete("blocked", and(id != null ? "_id = ?" : null, selection),
                args(id, selectionArgs));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Update is not supported");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        switch (method) {
            case BlockedNumberContract.METHOD_CAN_CURRENT_USER_BLOCK_NUMBERS:
                // Only the system user may block numbers.
                result.putBoolean(BlockedNumberContract.RES_CAN_BLOCK_NUMBERS,
                        getContext().getSystemService(UserManager.class).isSystemUser());
                return result;
            case BlockedNumberContract.METHOD_IS_BLOCKED:
                result.putBoolean(BlockedNumberContract.RES_NUMBER_IS_BLOCKED, !TextUtils.isEmpty(arg)
                        && DatabaseUtils.queryNumEntries(helper.getWritableDatabase(), "blocked", matching(arg), matchingArgs(arg)) > 0);
                return result;
            case BlockedNumberContract.METHOD_UNBLOCK:
                result.putInt(BlockedNumberContract.RES_NUM_ROWS_DELETED, TextUtils.isEmpty(arg) ? 0
                        : helper.getWritableDatabase().delete("blocked", matching(arg), matchingArgs(arg)));
                return result;
            default:
                throw new IllegalArgumentException("Unsupported method " + method);
        }
    }

    /** A number matches a row by its original form or by its E.164 form. */
    private String matching(String number) {
        return e164(number) != null ? "original_number = ? OR e164_number = ?" : "original_number = ?";
    }

    private String[] matchingArgs(String number) {
        String e164 = e164(number);
        return e164 != null ? new String[]{number, e164} : new String[]{number};
    }

    private String e164(String number) {
        String country = Locale.getDefault().getCountry();
        TelephonyManager telephony = getContext().getSystemService(TelephonyManager.class);
        if (telephony != null && !TextUtils.isEmpty(telephony.getSimCountryIso())) {
            country = telephony.getSimCountryIso();
        }
        return PhoneNumberUtils.formatNumberToE164(number, country.toUpperCase(Locale.ROOT));
    }

    @Override
    public void shutdown() {
        helper.close();
    }
}
