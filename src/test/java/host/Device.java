package host;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

/** The device's own data that the plug-in's calls read: ringtones, SIM rows, accounts, the profile; and the contacts app's save. */
public final class Device {
    /**
     * The one account on the device. It owns the profile and every contact saved here, and it is
     * the default account for new contacts.
     */
    public static final Account ACCOUNT = new Account("me@example.com", "com.google");

    private Device() {
    }

    /**
     * Needs the providers of Engine registered first, since every insert here goes to their
     * authorities.
     */
    public static void fill(Context context) {
        ContentResolver resolver = context.getContentResolver();
        Uri audio = Uri.parse("content://media/internal/audio/media");
        String[][] sounds = {
                {"Morning Bell", "is_ringtone"}, {"Old Phone", "is_ringtone"}, {"Ding", "is_notification"}, {"Wake Up", "is_alarm"}};
        for (String[] sound : sounds) {
            ContentValues values = new ContentValues();
            values.put("title", sound[0]);
            values.put("mime_type", "audio/ogg");
            // A path made from the title, e.g. "Morning Bell" gives
            // "/system/media/audio/Morning_Bell.ogg".
            values.put("_data", "/system/media/audio/" + sound[0].replace(' ', '_') + ".ogg");
            // Sets only the flag named in the row to 1 and leaves the other kind flags unset.
            values.put(sound[1], 1);
            resolver.insert(audio, values);
        }
        // One row has an empty tag and one an empty number, so both blank cases reach the reader.
        String[][] sim = {{"Mum", "+442079460001"}, {"", "+442079460002"}, {"Taxi", ""}};
        for (String[] row : sim) {
            ContentValues values = new ContentValues();
            values.put("tag", row[0]);
            values.put("number", row[1]);
            resolver.insert(Uri.parse("content://icc/adn"), values);
        }
        // The account is added to the account manager before it is made the default for new
        // contacts.
        shadowOf(AccountManager.get(context)).addAccount(ACCOUNT);
        ContactsContract.Settings.setDefaultAccount(resolver, ACCOUNT);

        ContentValues profile = new ContentValues();
        profile.put(ContactsContract.RawContacts.ACCOUNT_TYPE, ACCOUNT.type);
        profile.put(ContactsContract.RawContacts.ACCOUNT_NAME, ACCOUNT.name);
        // The row id comes from the URI the insert returns, and the profile's data rows below hang
        // off it.
        long rawId = ContentUris.parseId(resolver.insert(ContactsContract.Profile.CONTENT_RAW_CONTACTS_URI, profile));
        insertData(resolver, rawId, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, "data2", "Alex", "data3", "Owner");
        // data2 holds the type: 2 is Phone.TYPE_MOBILE, and 1 below is Email.TYPE_HOME.
        insertData(resolver, rawId, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "data1", "+442079460000", "data2", "2");
        insertData(resolver, rawId, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, "data1", "alex@example.com", "data2", "1");
    }

    /** Saves a new contact as the contacts app does after its insert screen, and gives the URI it returns. */
    public static Uri saveContact(Context context, String name) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues raw = new ContentValues();
        raw.put(ContactsContract.RawContacts.ACCOUNT_TYPE, ACCOUNT.type);
        raw.put(ContactsContract.RawContacts.ACCOUNT_NAME, ACCOUNT.name);
        Uri rawUri = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, raw);
        // The editor writes the name's parts: given name, then family name.
        String[] parts = name.split(" ", 2);
        // "Mary Ann Lee" gives given "Mary" and family "Ann Lee". A single word gives a null
        // family name.
        insertData(resolver, ContentUris.parseId(rawUri), ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                "data2", parts[0], "data3", parts.length > 1 ? parts[1] : null);
        // Returns the aggregate contact's URI, built from contact_id, not the raw contact's URI.
        try (Cursor cursor = resolver.query(rawUri, new String[]{"contact_id"}, null, null, null)) {
            cursor.moveToFirst();
            return ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, cursor.getLong(0));
        }
    }

    /**
     * Columns come in pairs of name and value, so an odd count throws at columns[i + 1].
     */
    private static void insertData(ContentResolver resolver, long rawId, String mimetype, String... columns) {
        ContentValues values = new ContentValues();
        values.put("raw_contact_id", rawId);
        values.put("mimetype", mimetype);
        for (int i = 0; i < columns.length; i += 2) {
            values.put(columns[i], columns[i + 1]);
        }
        resolver.insert(ContactsContract.Data.CONTENT_URI, values);
    }
}
