// Stands in for Android's blocked-number provider (com.android.blockednumber), which Robolectric lacks.
package providers;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.UserManager;
import android.provider.BlockedNumberContract;
import android.text.TextUtils;

/**
 * The blocked numbers in SQLite, with the calls BlockedNumberContract's helpers make
 * (can_current_user_block_numbers, is_blocked, unblock).
 */
public class BlockedNumberProviderStub extends SqliteProvider {
    /**
     * No caller checks; Android's provider admits only the system, the default dialer or the SMS
     * app.
     */
    public static final String AUTHORITY = BlockedNumberContract.AUTHORITY;

    @Override
    void createTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE blocked (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " original_number TEXT NOT NULL, e164_number TEXT)");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        expectPath(uri, "/blocked");
        return db().query("blocked", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        expectPath(uri, "/blocked");
        // e164_number is stored only as given; Android's provider derives it from original_number.
        return ContentUris.withAppendedId(BlockedNumberContract.BlockedNumbers.CONTENT_URI, db().insertOrThrow("blocked", null, values));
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
                        && DatabaseUtils.queryNumEntries(db(), "blocked", matching(arg), matchingArgs(arg)) > 0);
                return result;
            case BlockedNumberContract.METHOD_UNBLOCK:
                result.putInt(BlockedNumberContract.RES_NUM_ROWS_DELETED,
                        TextUtils.isEmpty(arg) ? 0 : db().delete("blocked", matching(arg), matchingArgs(arg)));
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
}
