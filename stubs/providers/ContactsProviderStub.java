// Stands in for Android's contacts provider (com.android.contacts), which Robolectric lacks.
package providers;

import android.accounts.Account;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.ContactsContract;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Raw contacts, their data rows and groups in SQLite. Each raw contact gets its own contact (one
 * to one aggregation). The profile lives in tables of its own, reached through the profile URIs or
 * through ids from ContactsContract.Profile.MIN_ID up, as on a device.
 */
public class ContactsProviderStub extends SqliteProvider {
    public static final String AUTHORITY = ContactsContract.AUTHORITY;

    private static final String NAME = ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE;
    private static final String NICKNAME = ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE;
    private static final String ORGANIZATION = ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE;
    private static final String PHONE = ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE;
    private static final String EMAIL = ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE;
    private static final String PHOTO = ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE;
    private static final String MEMBERSHIP = ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE;

    private static final int CONTACTS = 1, CONTACT_ID = 2, CONTACT_PHOTO = 3, CONTACTS_FILTER = 4, CONTACTS_LOOKUP = 5,
            RAW_CONTACTS = 10, RAW_CONTACT_ID = 11, RAW_CONTACT_DISPLAY_PHOTO = 13,
            DATA = 20, PHONES = 22, EMAILS = 23, GROUPS = 30, GROUP_ID = 31;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "contacts", CONTACTS);
        MATCHER.addURI(AUTHORITY, "contacts/filter", CONTACTS_FILTER);
        MATCHER.addURI(AUTHORITY, "contacts/filter/*", CONTACTS_FILTER);
        MATCHER.addURI(AUTHORITY, "contacts/lookup/*", CONTACTS_LOOKUP);
        MATCHER.addURI(AUTHORITY, "contacts/#", CONTACT_ID);
        MATCHER.addURI(AUTHORITY, "contacts/#/photo", CONTACT_PHOTO);
        MATCHER.addURI(AUTHORITY, "data/phones", PHONES);
        MATCHER.addURI(AUTHORITY, "data/emails", EMAILS);
        MATCHER.addURI(AUTHORITY, "groups", GROUPS);
        MATCHER.addURI(AUTHORITY, "groups/#", GROUP_ID);
        MATCHER.addURI(AUTHORITY, "raw_contacts", RAW_CONTACTS);
        MATCHER.addURI(AUTHORITY, "raw_contacts/#", RAW_CONTACT_ID);
        MATCHER.addURI(AUTHORITY, "raw_contacts/#/display_photo", RAW_CONTACT_DISPLAY_PHOTO);
        MATCHER.addURI(AUTHORITY, "data", DATA);
        MATCHER.addURI(AUTHORITY, "profile", CONTACTS);
        MATCHER.addURI(AUTHORITY, "profile/raw_contacts", RAW_CONTACTS);
        MATCHER.addURI(AUTHORITY, "profile/data", DATA);
    }

    private volatile Account defaultAccount;

    @Override
    void createTables(SQLiteDatabase db) {
        createTables(db, "");
        createTables(db, "profile_");
        db.execSQL("CREATE TABLE groups (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT,"
                + " account_type TEXT, account_name TEXT, group_visible INTEGER NOT NULL DEFAULT 0,"
                + " auto_add INTEGER NOT NULL DEFAULT 0, favorites INTEGER NOT NULL DEFAULT 0, deleted INTEGER NOT NULL DEFAULT 0)");
        // Profile rows take ids from Profile.MIN_ID up, so an id alone tells where a row lives.
        for (String table : new String[]{"profile_contacts", "profile_raw_contacts", "profile_data"}) {
            db.execSQL("INSERT INTO sqlite_sequence (name, seq) VALUES (?, ?)",
                    new Object[]{table, ContactsContract.Profile.MIN_ID - 1});
        }
    }

    private static void createTables(SQLiteDatabase db, String p) {
        db.execSQL("CREATE TABLE " + p + "contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, name_raw_contact_id INTEGER,"
                + " lookup TEXT, starred INTEGER NOT NULL DEFAULT 0, custom_ringtone TEXT,"
                + " send_to_voicemail INTEGER NOT NULL DEFAULT 0, contact_last_updated_timestamp INTEGER)");
        db.execSQL("CREATE TABLE " + p + "raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER,"
                + " account_type TEXT, account_name TEXT, sourceid TEXT)");
        StringBuilder dataColumns = new StringBuilder();
        for (int i = 1; i <= 15; i++) {
            dataColumns.append(", data").append(i).append(" TEXT");
        }
        db.execSQL("CREATE TABLE " + p + "data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER NOT NULL,"
                + " mimetype TEXT NOT NULL, is_primary INTEGER NOT NULL DEFAULT 0" + dataColumns + ")");
        db.execSQL("CREATE VIEW " + p + "view_data AS SELECT d.*, r.contact_id AS contact_id"
                + " FROM " + p + "data d JOIN " + p + "raw_contacts r ON r._id = d.raw_contact_id");
        // The display name comes from the first of name, nickname, organization, phone, email that has one.
        String ofContact = " FROM " + p + "data d WHERE d.raw_contact_id = c.name_raw_contact_id";
        db.execSQL("CREATE VIEW " + p + "view_contacts AS SELECT c._id AS _id, c.lookup AS lookup, c.starred AS starred,"
                + " c.custom_ringtone AS custom_ringtone, c.send_to_voicemail AS send_to_voicemail,"
                + " c.contact_last_updated_timestamp AS contact_last_updated_timestamp,"
                + " (SELECT d.data1" + ofContact + " AND d.data1 <> '' AND d.mimetype IN ('" + NAME + "', '" + NICKNAME
                + "', '" + ORGANIZATION + "', '" + PHONE + "', '" + EMAIL + "') ORDER BY CASE d.mimetype WHEN '" + NAME
                + "' THEN 0 WHEN '" + NICKNAME + "' THEN 1 WHEN '" + ORGANIZATION + "' THEN 2 WHEN '" + PHONE
                + "' THEN 3 ELSE 4 END, d._id LIMIT 1) AS display_name,"
                + " CASE WHEN EXISTS (SELECT 1" + ofContact + " AND d.mimetype = '" + PHOTO + "' AND d.data15 IS NOT NULL)"
                + " THEN '" + ContactsContract.Contacts.CONTENT_URI + "/' || c._id || '/photo' END AS photo_thumb_uri"
                + " FROM " + p + "contacts c");
    }

    // ─── Routing ─────────────────────────────────────────────────────────────

    private static int match(Uri uri) {
        int code = MATCHER.match(uri);
        if (code == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return code;
    }

    /** The id in the path (raw contact, contact or group). */
    private static String pathId(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    /** Table prefix: "profile_" for profile URIs and for ids in the profile's range. */
    private static String tables(Uri uri, int code) {
        boolean hasId = code == CONTACT_ID || code == CONTACT_PHOTO || code == RAW_CONTACT_ID || code == RAW_CONTACT_DISPLAY_PHOTO;
        return "profile".equals(uri.getPathSegments().get(0))
                || (hasId && ContactsContract.isProfileId(Long.parseLong(pathId(uri)))) ? "profile_" : "";
    }

    private <T> T inTransaction(Supplier<T> work) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            T result = work.get();
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    private List<String> ids(String table, String selection, String[] selectionArgs) {
        List<String> ids = new ArrayList<>();
        try (Cursor cursor = db().query(table, new String[]{"_id"}, selection, selectionArgs, null, null, null)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        }
        return ids;
    }

    // ─── Query ───────────────────────────────────────────────────────────────

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int code = match(uri);
        String p = tables(uri, code);
        String table;
        String where = null;
        String[] whereArgs = null;
        switch (code) {
            case CONTACTS:
                table = p + "view_contacts";
                break;
            case CONTACTS_FILTER: {
                table = p + "view_contacts";
                List<String> segments = uri.getPathSegments();
                String filter = segments.size() > 2 ? segments.get(2) : "";
                if (!filter.isEmpty()) {
                    // A filter matches names in which some word starts with it.
                    where = "display_name LIKE ? OR display_name LIKE ?";
                    whereArgs = new String[]{filter + "%", "% " + filter + "%"};
                }
                break;
            }
            case CONTACTS_LOOKUP:
                table = p + "view_contacts";
                where = "lookup = ?";
                whereArgs = new String[]{uri.getPathSegments().get(2)};
                break;
            case RAW_CONTACTS:
                table = p + "raw_contacts";
                break;
            case RAW_CONTACT_ID:
                table = p + "raw_contacts";
                where = "_id = ?";
                whereArgs = new String[]{pathId(uri)};
                break;
            case DATA:
                table = p + "view_data";
                break;
            case PHONES:
            case EMAILS:
                table = p + "view_data";
                where = "mimetype = ?";
                whereArgs = new String[]{code == PHONES ? PHONE : EMAIL};
                break;
            case GROUPS:
                table = "groups";
                break;
            default:
                throw new IllegalArgumentException("Cannot query " + uri);
        }
        return db().query(table, projection, and(where, selection), args(whereArgs, selectionArgs), null, null, sortOrder);
    }

    // ─── Insert ──────────────────────────────────────────────────────────────

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int code = match(uri);
        String p = tables(uri, code);
        ContentValues row = values == null ? new ContentValues() : new ContentValues(values);
        switch (code) {
            case RAW_CONTACTS: {
                long rawContactId = inTransaction(() -> insertRawContact(p, row));
                return ContentUris.withAppendedId(p.isEmpty() ? ContactsContract.RawContacts.CONTENT_URI
                        : ContactsContract.Profile.CONTENT_RAW_CONTACTS_URI, rawContactId);
            }
            case DATA: {
                Long rawContactId = row.getAsLong("raw_contact_id");
                // Rows of a profile raw contact go to the profile, as the device routes them.
                String dataTables = rawContactId != null && ContactsContract.isProfileId(rawContactId) ? "profile_" : p;
                long dataId = inTransaction(() -> insertData(dataTables, row));
                return ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId);
            }
            case GROUPS:
                return ContentUris.withAppendedId(ContactsContract.Groups.CONTENT_URI, db().insertOrThrow("groups", "title", row));
            default:
                throw new IllegalArgumentException("Cannot insert into " + uri);
        }
    }

    private long insertRawContact(String p, ContentValues values) {
        SQLiteDatabase db = db();
        long rawContactId = db.insertOrThrow(p + "raw_contacts", "account_type", values);
        ContentValues contact = new ContentValues();
        contact.put("name_raw_contact_id", rawContactId);
        contact.put("lookup", "0r" + rawContactId);
        contact.put("contact_last_updated_timestamp", System.currentTimeMillis());
        ContentValues link = new ContentValues();
        link.put("contact_id", db.insertOrThrow(p + "contacts", null, contact));
        db.update(p + "raw_contacts", link, "_id = ?", new String[]{String.valueOf(rawContactId)});
        return rawContactId;
    }

    private long insertData(String p, ContentValues values) {
        long dataId = db().insertOrThrow(p + "data", null, values);
        deriveColumns(p, String.valueOf(dataId), values);
        touch(p, "SELECT raw_contact_id FROM " + p + "data WHERE _id = ?", String.valueOf(dataId));
        return dataId;
    }

    /**
     * Fills what the device derives: a name row's display name (data1) from its parts, and a phone
     * row's normalized number (data4) from its number.
     */
    private void deriveColumns(String p, String dataId, ContentValues written) {
        SQLiteDatabase db = db();
        String[] columns = {"mimetype", "data1", "data2", "data3", "data4", "data5", "data6"};
        ContentValues derived = new ContentValues();
        try (Cursor cursor = db.query(p + "data", columns, "_id = ?", new String[]{dataId}, null, null, null)) {
            cursor.moveToFirst();
            String mimetype = cursor.getString(0);
            boolean partsWritten = written.containsKey("data2") || written.containsKey("data3") || written.containsKey("data4")
                    || written.containsKey("data5") || written.containsKey("data6");
            // A plain join of the parts, and a name written only as data1 is not split; Android's
            // provider formats and splits names with its name splitter.
            if (NAME.equals(mimetype) && partsWritten && !written.containsKey("data1")) {
                // prefix, given, middle, family, then ", suffix"
                StringBuilder name = new StringBuilder();
                for (int index : new int[]{4, 2, 5, 3}) {
                    String part = cursor.getString(index);
                    if (part != null && !part.trim().isEmpty()) {
                        name.append(name.length() > 0 ? " " : "").append(part.trim());
                    }
                }
                String suffix = cursor.getString(6);
                if (suffix != null && !suffix.trim().isEmpty()) {
                    name.append(name.length() > 0 ? ", " : "").append(suffix.trim());
                }
                derived.put("data1", name.length() > 0 ? name.toString() : null);
            } else if (PHONE.equals(mimetype) && written.containsKey("data1") && !written.containsKey("data4")) {
                derived.put("data4", e164(cursor.getString(1)));
            }
        }
        if (derived.size() > 0) {
            db.update(p + "data", derived, "_id = ?", new String[]{dataId});
        }
    }

    /** Sets the update time of the contact whose raw contact's id the SQL rawContactId gives (its one parameter is arg). */
    private void touch(String p, String rawContactId, String arg) {
        db().execSQL("UPDATE " + p + "contacts SET contact_last_updated_timestamp = ? WHERE _id = (SELECT contact_id FROM "
                + p + "raw_contacts WHERE _id = (" + rawContactId + "))", new Object[]{System.currentTimeMillis(), arg});
    }

    // ─── Update ──────────────────────────────────────────────────────────────

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int code = match(uri);
        String p = tables(uri, code);
        switch (code) {
            case CONTACT_ID: {
                ContentValues contact = new ContentValues(values);
                contact.put("contact_last_updated_timestamp", System.currentTimeMillis());
                return db().update(p + "contacts", contact, and("_id = ?", selection), args(new String[]{pathId(uri)}, selectionArgs));
            }
            case DATA:
                return inTransaction(() -> {
                    List<String> dataIds = ids(p + "view_data", selection, selectionArgs);
                    for (String dataId : dataIds) {
                        // No dirty flag or version is set on the raw contact, as Android's
                        // provider does for callers that are not sync adapters.
                        db().update(p + "data", values, "_id = ?", new String[]{dataId});
                        deriveColumns(p, dataId, values);
                        touch(p, "SELECT raw_contact_id FROM " + p + "data WHERE _id = ?", dataId);
                    }
                    return dataIds.size();
                });
            default:
                throw new IllegalArgumentException("Cannot update " + uri);
        }
    }

    // ─── Delete ──────────────────────────────────────────────────────────────

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int code = match(uri);
        String p = tables(uri, code);
        switch (code) {
            case CONTACT_ID:
                // Each contact has one raw contact; deleting it deletes the contact.
                return inTransaction(() -> deleteRawContacts(p, ids(p + "raw_contacts", "contact_id = ?", new String[]{pathId(uri)})));
            case RAW_CONTACTS:
                return inTransaction(() -> deleteRawContacts(p, ids(p + "raw_contacts", selection, selectionArgs)));
            case DATA:
                return inTransaction(() -> {
                    List<String> dataIds = ids(p + "view_data", selection, selectionArgs);
                    for (String dataId : dataIds) {
                        touch(p, "SELECT raw_contact_id FROM " + p + "data WHERE _id = ?", dataId);
                        db().delete(p + "data", "_id = ?", new String[]{dataId});
                    }
                    return dataIds.size();
                });
            case GROUP_ID: {
                String groupId = pathId(uri);
                return inTransaction(() -> {
                    // Android's provider marks a group deleted rather than removing it unless a
                    // sync adapter calls.
                    db().delete("data", "mimetype = ? AND data1 = ?", new String[]{MEMBERSHIP, groupId});
                    return db().delete("groups", "_id = ?", new String[]{groupId});
                });
            }
            default:
                throw new IllegalArgumentException("Cannot delete " + uri);
        }
    }

    /** Deletes raw contacts with their data rows and their contacts. */
    private int deleteRawContacts(String p, List<String> rawContactIds) {
        // Rows go at once; Android's provider only marks account-backed raw contacts deleted
        // unless a sync adapter calls.
        SQLiteDatabase db = db();
        for (String rawContactId : rawContactIds) {
            String[] rawArgs = {rawContactId};
            db.delete(p + "contacts", "_id = (SELECT contact_id FROM " + p + "raw_contacts WHERE _id = ?)", rawArgs);
            db.delete(p + "data", "raw_contact_id = ?", rawArgs);
            db.delete(p + "raw_contacts", "_id = ?", rawArgs);
        }
        return rawContactIds.size();
    }

    // ─── Batch, photos, calls ───────────────────────────────────────────────

    /** The base class applies the operations and resolves back references; this makes the batch one transaction. */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            ContentProviderResult[] results = super.applyBatch(operations);
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Writing raw_contacts/#/display_photo stores the written bytes as the raw contact's photo row
     * (data15) once the file is closed; reading contacts/#/photo gives that photo.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        int code = match(uri);
        String p = tables(uri, code);
        File dir = new File(getContext().getCacheDir(), "contacts-photos");
        dir.mkdirs();
        String id = pathId(uri);
        if (code == RAW_CONTACT_DISPLAY_PHOTO) {
            File file = new File(dir, p + "raw-" + id);
            try {
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode) | ParcelFileDescriptor.MODE_TRUNCATE,
                        new Handler(Looper.getMainLooper()), error -> storePhoto(p, id, file));
            } catch (IOException e) {
                throw new FileNotFoundException(e.getMessage());
            }
        }
        if (code == CONTACT_PHOTO) {
            byte[] photo = null;
            try (Cursor cursor = db().query(p + "view_data", new String[]{"data15"},
                    "contact_id = ? AND mimetype = ? AND data15 IS NOT NULL", new String[]{id, PHOTO}, null, null, null)) {
                if (cursor.moveToFirst()) {
                    photo = cursor.getBlob(0);
                }
            }
            if (photo == null) {
                throw new FileNotFoundException("No photo for " + uri);
            }
            File file = new File(dir, p + "contact-" + id);
            try {
                Files.write(file.toPath(), photo);
            } catch (IOException e) {
                throw new FileNotFoundException(e.getMessage());
            }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        throw new FileNotFoundException("Cannot open " + uri);
    }

    private void storePhoto(String p, String rawContactId, File file) {
        byte[] photo;
        try {
            photo = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        file.delete();
        if (photo.length == 0) {
            return;
        }
        inTransaction(() -> {
            ContentValues values = new ContentValues();
            // The written bytes are stored as they are; Android's provider scales them into a
            // thumbnail for data15 and keeps the display photo apart.
            values.put("data15", photo);
            if (db().update(p + "data", values, "raw_contact_id = ? AND mimetype = ?", new String[]{rawContactId, PHOTO}) == 0) {
                values.put("raw_contact_id", Long.parseLong(rawContactId));
                values.put("mimetype", PHOTO);
                db().insertOrThrow(p + "data", null, values);
            }
            touch(p, "?", rawContactId);
            return null;
        });
    }

    /** ContactsContract.Settings' default account for new contacts (queryDefaultAccount / setDefaultAccount). */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        switch (method) {
            case "queryDefaultAccount": {
                Bundle result = new Bundle();
                result.putParcelable("key_default_account", defaultAccount);
                return result;
            }
            case "setDefaultAccount": {
                // No permission check here; Android requires SET_DEFAULT_ACCOUNT_FOR_CONTACTS for
                // this call.
                String name = extras.getString("account_name");
                String type = extras.getString("account_type");
                defaultAccount = name != null && type != null ? new Account(name, type) : null;
                return new Bundle();
            }
            default:
                return super.call(method, arg, extras);
        }
    }
}
