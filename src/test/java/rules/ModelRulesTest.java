package rules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ContentValues;
import android.provider.BlockedNumberContract.BlockedNumbers;
import android.provider.ContactsContract.CommonDataKinds.Email;

import accounts.AccountKey;
import app.binder.ContactJsonParser;
import model.AddressRow;
import model.AndroidInfo;
import model.Contact;
import model.ContactName;
import model.DataId;
import model.EmailRow;
import model.EventRow;
import model.Identifiers;
import model.Metadata;
import model.NoteRow;
import model.OrganizationRow;
import model.PhoneRow;
import model.Photo;
import model.RawContact;
import model.RelationRow;
import model.SocialMediaRow;
import model.WebsiteRow;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import providers.IccProviderStub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The channel's contact maps, the defaults the model fills in, and what a read brings back. */
@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest extends Rig {

    @Before
    public void setUp() {
        setUpProviders();
    }

    private static mapping.Label label(String type, String name) {
        return new mapping.Label(type, name);
    }

    @Test
    public void fullContactMapParsesBackToTheSameContact() {
        // One DataId is shared by every row, so a dropped or swapped id shows as inequality.
        DataId d = new DataId("11", "5");
        Contact full = new Contact("7", "Dr Ann Lee", null,
                new ContactName("Ann", "Lee", "M", "Dr", "Jr", "Annie", "An", "Li", "Em", d),
                List.of(new PhoneRow("555", "+1555", true, label("custom", "Boat"), d)),
                List.of(new EmailRow("a@x.org", label("work", null), false, d)),
                List.of(new AddressRow(label("home", null), "1 Rd", "Rd", "PO 1", "Hood", "Town", "ST", "123", "NL", d)),
                List.of(new OrganizationRow("Co", "Boss", "R&D", "Leads", "CO", "Ko", "HQ", d)),
                List.of(new WebsiteRow("https://x.org", label("homepage", null), d)),
                List.of(new SocialMediaRow("ann", label("custom", "Mast"), d)),
                List.of(new EventRow(1990, 2, 3, label("birthday", null), d), new EventRow(null, 4, 5, label("other", null), null)),
                List.of(new RelationRow("Bo", label("brother", null), d)),
                List.of(new NoteRow("hi", d)),
                new AndroidInfo(true, "content://r/1", false, 1700000000000L,
                        new Identifiers("lk", List.of(new RawContact("5", "s1", new AccountKey("t", "a")), new RawContact("6", null, null))),
                        Map.of("k", "v")),
                new Metadata(Set.of("name", "phone"), List.of(Map.of("type", "t", "name", "a"))));
        // toMap followed by parse must give an equal Contact, covering every field set above.
        assertEquals(full, ContactJsonParser.parse(full.toMap()));

        Map<String, Object> withPhoto = new HashMap<>(full.toMap());
        // The photo is checked apart from the rest. Byte arrays are compared by content, since
        // array equals is identity.
        withPhoto.put("photo", new Photo(new byte[]{1, 2}, new byte[]{3}, d).toJson());
        Photo photo = ContactJsonParser.parse(withPhoto).photo;
        assertArrayEquals(new byte[]{1, 2}, photo.thumbnail);
        assertArrayEquals(new byte[]{3}, photo.fullSize);
        assertEquals(d, photo.dataId);
    }

    @Test
    public void simRowsKeepIdNameAndNumberWithTheDefaultLabel() {
        // Four SIM rows. A row with both fields empty is dropped. An empty name falls back to the
        // number, and an empty number gives no phones.
        String[][] rows = {{"Ann", "555"}, {"", "777"}, {"", ""}, {"Bob", ""}};
        for (String[] row : rows) {
            ContentValues v = new ContentValues();
            v.put("tag", row[0]);
            v.put("number", row[1]);
            cr.insert(IccProviderStub.ADN_URI, v);
        }
        List<?> contacts = (List<?>) ok(6, "getSimContacts");
        List<Object> shapes = new ArrayList<>();
        for (Object c : contacts) {
            Map<?, ?> m = (Map<?, ?>) c;
            shapes.add(List.of(m.get("id"), m.get("displayName"), m.get("phones")));
        }
        Map<String, Object> mobile = map("type", "mobile");
        // Ids stay the row positions 1, 2 and 4; the dropped third row is not renumbered.
        assertEquals(List.of(List.of("1", "Ann", List.of(map("number", "555", "label", mobile))),
                List.of("2", "777", List.of(map("number", "777", "label", mobile))),
                List.of("4", "Bob", List.of())), shapes);
    }

    @Test
    public void blockedNumbersKeepTheirE164FormWithTheDefaultLabel() {
        // An e164 value comes back as normalizedNumber. Without one, the key is left out.
        ContentValues both = new ContentValues();
        both.put("original_number", "555-0100");
        both.put("e164_number", "+15550100");
        cr.insert(BlockedNumbers.CONTENT_URI, both);
        ContentValues originalOnly = new ContentValues();
        originalOnly.put("original_number", "12");
        cr.insert(BlockedNumbers.CONTENT_URI, originalOnly);
        Map<String, Object> mobile = map("type", "mobile");
        assertEquals(List.of(map("number", "555-0100", "normalizedNumber", "+15550100", "label", mobile),
                map("number", "12", "label", mobile)), ok(11, "getBlockedNumbers"));
    }

    @Test
    public void onlyRequestedPropertiesAreRead() {
        String id = seed(null, null, "Ann", "111");
        data(rawOf(id), Email.CONTENT_ITEM_TYPE, "data1", "a@x.org");
        Map<?, ?> phoneOnly = (Map<?, ?>) ok(21, "getContact", "id", id, "properties", List.of("phone"));
        assertEquals(1, ((List<?>) phoneOnly.get("phones")).size());
        // Properties not requested come back as empty lists, and name is absent altogether.
        assertEquals(List.of(), phoneOnly.get("emails"));
        assertFalse(phoneOnly.containsKey("name"));
        assertEquals(List.of("phone"), ((Map<?, ?>) phoneOnly.get("metadata")).get("properties"));
        // With no properties, no data rows are read, but displayName is still filled in.
        Map<?, ?> none = (Map<?, ?>) ok(21, "getContact", "id", id);
        assertEquals("absent properties read no rows", List.of(), none.get("phones"));
        assertEquals("Ann", none.get("displayName"));
    }

    @Test
    public void listingFiltersAccountAndLimit() {
        String ann = seed("t", "b", "Ann", "111");
        String bob = seed("t", "a", "Bob", "222");
        String cid = seed("t", "a", "Cid", "223");
        assertEquals(List.of(), ids(ok(20, "getAllContacts", "filter", map("name", "zzz"))));
        // The phone filter matches by substring: "22" hits 222 and 223 but not 111.
        assertEquals(List.of(bob, cid), ids(ok(20, "getAllContacts", "filter", map("phone", "22"))));
        assertEquals(List.of(cid), ids(ok(20, "getAllContacts", "filter", map("id", List.of(cid)))));
        assertEquals(List.of(bob, cid), ids(ok(20, "getAllContacts", "account", map("type", "t", "name", "a"))));
        // Ann is first by id but in account b. The limit applies after the account filter, so Bob
        // is kept.
        assertEquals("the limit counts matches of the account", List.of(bob),
                ids(ok(20, "getAllContacts", "account", map("type", "t", "name", "a"), "limit", 1)));
        assertEquals("an incomplete account filters nothing", List.of(ann, bob, cid),
                ids(ok(20, "getAllContacts", "account", map("type", "t", "name", ""))));
    }

    private static List<Object> ids(Object contacts) {
        List<Object> ids = new ArrayList<>();
        for (Object c : (List<?>) contacts) ids.add(((Map<?, ?>) c).get("id"));
        return ids;
    }
}
