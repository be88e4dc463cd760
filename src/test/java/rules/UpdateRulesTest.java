package rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.binder.ContactAccountUtils;
import functions.RawContactFactory;
import model.Contact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** An update writes only the difference between the loaded contact and the requested one, for the properties it was loaded with. */
@RunWith(RobolectricTestRunner.class)
public class UpdateRulesTest extends Rig {
    private String id;

    @Before
    public void setUp() {
        setUpProviders();
        // One raw contact with phones 111, 222 and 333. The email goes onto the same raw contact,
        // so a test that loads emails sees exactly one.
        id = seed(null, null, "Ann", "111", "222", "333");
        data(rawOf(id), Email.CONTENT_ITEM_TYPE, "data1", "ann@example.com");
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> load(String... properties) {
        // Copied into a HashMap so tests can put and remove keys. The properties passed here
        // decide which fields an update may write.
        return new HashMap<>((Map<String, Object>) ok(21, "getContact", "id", id, "properties", List.of(properties)));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> rows(Map<String, Object> contact, String key) {
        List<Map<String, Object>> rows = new ArrayList<>();
        // Each row is copied too, so editing a row changes nothing in the loaded contact until the
        // list is put back.
        for (Object row : (List<Object>) contact.get(key)) rows.add(new HashMap<>((Map<String, Object>) row));
        return rows;
    }

    private static Object dataId(Map<String, Object> row) {
        return ((Map<?, ?>) row.get("metadata")).get("dataId");
    }

    @Test
    public void unchangedRowsUntouchedRemovedDeletedChangedUpdatedNewInsertedUnlistedKept() {
        Map<String, Object> contact = load("phone");
        List<Map<String, Object>> phones = rows(contact, "phones");
        // This relies on phones loading in seeded order: 111 stays, 222 changes and 333 is
        // removed.
        Object keptId = dataId(phones.get(0)), changedId = dataId(phones.get(1));
        phones.get(1).put("number", "2222");
        phones.remove(2);
        phones.add(map("number", "444", "label", map("type", "mobile")));
        contact.put("phones", phones);
        // Emails were not loaded, so this empty list must be ignored rather than delete the seeded
        // email.
        contact.put("emails", List.of());
        // Cleared so that only the batches of this update are compared.
        Recording.batches.clear();
        assertNull(ok(23, "updateContact", "contact", contact));
        // There is one batch: the removal first, then the change, then the new row. The unchanged
        // 111 writes nothing.
        assertEquals(List.of(List.of("delete", "update", "insert")), Recording.batches);

        Map<String, Object> after = load("phone", "email");
        Map<Object, Object> numberById = new HashMap<>();
        for (Map<String, Object> row : rows(after, "phones")) numberById.put(dataId(row), row.get("number"));
        // The remaining numbers are 111, 2222 and 444. The row ids of the kept and changed phones
        // must survive the update.
        assertEquals(3, numberById.size());
        assertEquals("111", numberById.get(keptId));
        assertEquals("2222", numberById.get(changedId));
        assertTrue(numberById.containsValue("444"));
        assertEquals(List.of(String.valueOf(rawOf(id))), column(Data.CONTENT_URI, "raw_contact_id", "data1 = ?", "444"));
        assertEquals("emails were not among the loaded properties", 1, rows(after, "emails").size());
    }

    @Test
    public void nameIsRewrittenInTheRawContactThatHoldsIt() {
        Map<String, Object> contact = load("name");
        contact.put("name", map("first", "Bea", "nickname", "B", "metadata", ((Map<?, ?>) contact.get("name")).get("metadata")));
        Recording.batches.clear();
        assertNull(ok(23, "updateContact", "contact", contact));
        // The name is not updated in place: there is one delete, then two inserts for the new name
        // and its nickname.
        assertEquals(List.of(List.of("delete", "insert", "insert")), Recording.batches);
        Map<?, ?> name = (Map<?, ?>) load("name").get("name");
        assertEquals("Bea", name.get("first"));
        assertEquals("B", name.get("nickname"));
        // Exactly one name row remains, so the old row was not left beside the new one.
        assertEquals(List.of("Bea"), column(Data.CONTENT_URI, "data1", "mimetype = ?", "vnd.android.cursor.item/name"));
    }

    @Test
    public void contactFlagsAreWrittenOnlyWhenListedChangedAndNonNull() {
        Map<String, Object> contact = load("favorite");
        assertEquals(Boolean.FALSE, ((Map<?, ?>) contact.get("android")).get("isFavorite"));
        // An empty map leaves isFavorite null, which counts as no change.
        contact.put("android", map());
        Recording.batches.clear();
        assertNull(ok(23, "updateContact", "contact", contact));
        assertTrue("a change to null writes nothing", Recording.batches.isEmpty());

        // No clearing is needed here, because the previous update was asserted to write no
        // batches.
        contact.put("android", map("isFavorite", true, "customRingtone", "content://r/1"));
        assertNull(ok(23, "updateContact", "contact", contact));
        assertEquals(List.of(List.of("update")), Recording.batches);
        Map<?, ?> android = (Map<?, ?>) load("favorite", "ringtone").get("android");
        assertEquals(Boolean.TRUE, android.get("isFavorite"));
        assertNull("ringtone was not among the loaded properties", android.get("customRingtone"));
    }

    @Test
    public void withNoRowOnItsRawContactsTheOneInTheDefaultAccountTakesTheChanges() throws Exception {
        // Seeded first, so the default account's raw contact is not simply the first one in the
        // list.
        long work = rawOf(seed("com.example", "work@example.com", null));
        String contactId = seed("com.google", "me@example.com", null);
        setDefaultAccount("com.google", "me@example.com");
        // An empty Contact holds no rows, so no raw contact can be chosen by the rows it holds.
        assertEquals(rawOf(contactId), ContactAccountUtils.targetRawContactId(cr, new Contact(), contactId,
                List.of(work, rawOf(contactId)), new RawContactFactory(3, cr)));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void updateErrors() {
        Map<String, Object> contact = load("phone");
        Map<String, Object> noId = new HashMap<>(contact);
        noId.remove("id");
        assertEquals("Contact ID is required for update", call(23, "updateContact", "contact", noId).message);
        Map<String, Object> unknown = new HashMap<>(contact);
        unknown.put("id", "999");
        assertEquals("No raw contacts found for contact: 999", call(23, "updateContact", "contact", unknown).message);
        Map<String, Object> noMetadata = new HashMap<>(contact);
        noMetadata.remove("metadata");
        Reply reply = call(23, "updateContact", "contact", noMetadata);
        assertEquals("flutter_contacts_error", reply.code);
        assertEquals("Failed to handle updateContact: Contact must have metadata. Contact must be fetched using"
                + " getContact() or getAllContacts() before updating.", reply.message);
        assertEquals(1, reply.count);

        Map<String, Object> other = new HashMap<>((Map<String, Object>) ok(21, "getContact", "id",
                seed(null, null, "Cy"), "properties", List.of("name")));
        assertEquals("Failed to handle updateContacts: All contacts must have the same set of properties in metadata."
                + " All contacts must be fetched with the same properties parameter.",
                call(22, "updateContacts", "contacts", List.of(contact, other)).message);
        // Every unknown id is listed, in request order and comma separated. The known first
        // contact is not listed.
        assertEquals("No raw contacts found for contact(s): 998, 999",
                call(22, "updateContacts", "contacts", List.of(contact, with(contact, "998"), with(contact, "999"))).message);
    }

    private static Map<String, Object> with(Map<String, Object> contact, String id) {
        // Shallow copy: the rows and metadata stay shared with the source map.
        Map<String, Object> copy = new HashMap<>(contact);
        copy.put("id", id);
        return copy;
    }
}
