package contacts;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import contact.sync.ContactLoader;
import model.Contact;

/**
 * The plug-in service that DispatchTask kind 2 asks to load the contacts; it reads them through ContactLoader.
 */
public class ContactsReader {

    public static Uri BASE_URI = ContactsContract.Contacts.CONTENT_URI;

    public final ContentResolver resolver;

    public ContactsReader(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /** Lists every contact as a map, with its photo when {@code toAlbum} is set. */
    public Object load(boolean toAlbum) {
        List<Object> maps = new ArrayList<>();
        // Only "photo" is requested when toAlbum is set; otherwise the property set is empty.
        for (Contact contact : ContactLoader.queryContactList(resolver,
                toAlbum ? Collections.singleton("photo") : Collections.<String>emptySet(), null, null, null)) {
            // The list keeps the order in which ContactLoader returns the contacts.
            maps.add(contact.toMap());
        }
        return maps;
    }
}
