package app.binder;

import android.content.ContentResolver;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Removes a contact's photo: the photo data rows of its raw contacts.
 */
public final class PhotoRemover {
    public static void removePhoto(ContentResolver resolver, long contactId, List rawContactIds) {
        ArrayList<String> args = new ArrayList<>();
        args.add(String.valueOf(contactId));
        args.add(ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
        StringBuilder placeholders = new StringBuilder();
        for (Object rawContactId : rawContactIds) {
            // There is one placeholder per raw contact id, e.g. three ids give "?,?,?".
            placeholders.append(placeholders.length() == 0 ? "?" : ",?");
            args.add(String.valueOf(rawContactId));
        }
        // The argument order matches the placeholders: contact id, photo mimetype, then the raw
        // contact ids.
        resolver.delete(ContactsContract.Data.CONTENT_URI,
                ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ? AND "
                        + ContactsContract.Data.RAW_CONTACT_ID + " IN (" + placeholders + ")",
                args.toArray(new String[0]));
    }
}
