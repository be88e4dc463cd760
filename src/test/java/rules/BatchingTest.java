package rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import app.binder.ContactAccountUtils;
import app.binder.ContactBatchApplier;
import app.contacts.ContactsPlugin;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ref.Callback;
import ref.ObjectHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Operations go to the provider at most 200 per applyBatch; ids are queried at most 900 per IN list. */
@RunWith(RobolectricTestRunner.class)
public class BatchingTest extends Rig {

    @Before
    public void setUp() {
        setUpProviders();
    }

    private static ArrayList<ContentProviderOperation> rawInserts(int n) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        for (int i = 0; i < n; i++) ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI).build());
        return ops;
    }

    private static List<Integer> batchSizes() {
        List<Integer> sizes = new ArrayList<>();
        // Sizes of the recorded applyBatch calls, in call order.
        for (List<String> batch : Recording.batches) sizes.add(batch.size());
        return sizes;
    }

    private ObjectHolder pending(List<ContentProviderOperation> ops) {
        ObjectHolder holder = new ObjectHolder();
        // A mutable copy, so the flush can empty the list it is given.
        holder.value = new ArrayList<>(ops);
        return holder;
    }

    @Test
    public void flushAppliesChunksOf200AndEmptiesThePendingList() {
        ObjectHolder ops = pending(rawInserts(450));
        Callback failed = new Callback();
        Reply reply = new Reply();
        ContactsPlugin.flushOperations(ops, failed, cr, new ContactsPlugin(app, null, 22), reply);
        // Idles the main looper so anything flushOperations posted there runs before the checks.
        shadowOfIdle();
        assertEquals(List.of(200, 200, 50), batchSizes());
        assertTrue(((List<?>) ops.value).isEmpty());
        assertFalse(failed.flag);
        assertEquals("a successful flush does not reply", 0, reply.count);
        assertEquals(450, column(RawContacts.CONTENT_URI, "_id", null).size());
    }

    @Test
    public void failedChunkReportsOnceKeepsEarlierChunksAndStopsLaterFlushes() {
        ArrayList<ContentProviderOperation> ops = rawInserts(250);
        // The 211th operation fails: it expects rows that are not there.
        ops.set(210, ContentProviderOperation.newAssertQuery(RawContacts.CONTENT_URI).withExpectedCount(1000).build());
        ObjectHolder holder = pending(ops);
        Callback failed = new Callback();
        Reply reply = new Reply();
        ContactsPlugin plugin = new ContactsPlugin(app, null, 22);
        ContactsPlugin.flushOperations(holder, failed, cr, plugin, reply);
        shadowOfIdle();
        assertEquals(1, reply.count);
        assertEquals("flutter_contacts_error", reply.code);
        assertTrue(reply.message, reply.message.startsWith("Failed to apply batch: "));
        assertTrue(failed.flag);
        assertTrue("a failed batch is never retried", ((List<?>) holder.value).isEmpty());
        assertEquals("the first chunk stays applied", 200, column(RawContacts.CONTENT_URI, "_id", null).size());

        // Reuses the same failed callback. Once its flag is set, a later flush sends nothing, so
        // the provider still shows only the two batches from before.
        holder.value = rawInserts(3);
        ContactsPlugin.flushOperations(holder, failed, cr, plugin, reply);
        shadowOfIdle();
        assertEquals("nothing reaches the provider after a failure", 2, Recording.batches.size());
        assertEquals(1, reply.count);
    }

    @Test
    public void batchApplierConcatenatesChunkResultsInInputOrder() throws Exception {
        // Empty input yields an empty result and reaches the provider not at all.
        assertTrue(ContactBatchApplier.apply(cr, new ArrayList<>()).isEmpty());
        assertTrue(Recording.batches.isEmpty());
        List<?> results = ContactBatchApplier.apply(cr, rawInserts(201));
        assertEquals(List.of(200, 1), batchSizes());
        assertEquals(201, results.size());
        // Strictly rising ids across the 200/1 boundary show the chunk results are joined in input
        // order.
        long previous = 0;
        for (Object result : results) {
            long id = ContentUris.parseId(((ContentProviderResult) result).uri);
            assertTrue(id > previous);
            previous = id;
        }
    }

    @Test
    public void insertContactsFlushesBeforeAContactWouldPassTheLimitAndRebuildsItsBackReferences() {
        List<Object> contacts = new ArrayList<>();
        for (int i = 0; i < 67; i++) {
            // raw contact + name + phone: three operations each, so the 67th would make 201
            contacts.add(map("name", map("first", "N" + i), "phones",
                    List.of(map("number", "555" + i, "label", map("type", "mobile")))));
        }
        List<?> ids = (List<?>) ok(16, "insertContacts", "contacts", contacts);
        assertEquals(List.of(198, 3), batchSizes());
        assertEquals(67, ids.size());
        // Contact 65 is the last of the first batch and 66 is the only one in the second. Each
        // must find its own phone, so references made after the split point at the new batch's
        // rows.
        for (int i : new int[]{0, 65, 66}) {
            assertEquals(List.of("555" + i), column(Data.CONTENT_URI, "data1", "contact_id = ? AND mimetype = ?",
                    (String) ids.get(i), Phone.CONTENT_ITEM_TYPE));
        }
    }

    @Test
    public void updateContactsNeverSplitsOneContactsOperationsAcrossBatches() {
        List<Object> updated = new ArrayList<>();
        for (int c = 0; c < 3; c++) {
            String id = seed(null, null, null);
            Map<String, Object> contact = new java.util.HashMap<>((Map<String, Object>) ok(21, "getContact", "id", id,
                    "properties", List.of("phone")));
            List<Object> phones = new ArrayList<>();
            for (int i = 0; i < 80; i++) phones.add(map("number", c + "-" + i, "label", map("type", "mobile")));
            contact.put("phones", phones);
            updated.add(contact);
        }
        // Only the batches of the update are counted.
        Recording.batches.clear();
        assertNull(ok(22, "updateContacts", "contacts", updated));
        // Here each contact becomes 80 operations. Two contacts fit in 160, a third would make 240
        // and pass 200, so it goes alone.
        assertEquals(List.of(160, 80), batchSizes());
    }

    @Test
    public void accountsByContactIdsQueriesAtMost900IdsAtATime() {
        String first = seed("t", "a", null);
        String last = seed("t", "b", null);
        seed(null, null, null);
        List<String> ids = new ArrayList<>();
        ids.add(first);
        // 2000 ids in all, so the IN lists are 900, 900 and 200. The known ids sit in the first
        // and last chunk. Unknown ids get no entry, hence a size of 2.
        for (int i = 0; i < 1998; i++) ids.add(String.valueOf(100000 + i));
        ids.add(last);
        Recording.selections.clear();
        Map<?, ?> accounts = ContactAccountUtils.getAccountsByContactIds(cr, ids);
        assertEquals(List.of(900, 900, 200), inListSizes());
        assertEquals(List.of(map("type", "t", "name", "a")), accounts.get(first));
        assertEquals(List.of(map("type", "t", "name", "b")), accounts.get(last));
        assertEquals(2, accounts.size());
    }

    @Test
    public void listingOver900ContactsOfAnAccountReadsThemIn900IdChunks() throws Exception {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        for (int i = 0; i < 950; i++) {
            ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
                    .withValue("account_type", "t").withValue("account_name", "a").build());
        }
        // Seeded in one direct batch; only the listing's queries are checked.
        cr.applyBatch("com.android.contacts", ops);
        String other = seed("t", "other", "Zed");
        Recording.selections.clear();
        List<?> contacts = (List<?>) ok(20, "getAllContacts", "properties", List.of("name"),
                "account", map("type", "t", "name", "a"));
        Set<Object> ids = new HashSet<>();
        for (Object contact : contacts) ids.add(((Map<?, ?>) contact).get("id"));
        assertEquals(950, ids.size());
        assertFalse(ids.contains(other));
        // 950 ids need at least two IN lists, and none may hold more than 900.
        assertTrue(inListSizes().toString(), Collections.max(inListSizes()) <= 900);
    }

    /** The number of placeholders of every "IN (...)" list of every recorded query. */
    private static List<Integer> inListSizes() {
        List<Integer> sizes = new ArrayList<>();
        // Counts the "?" in each placeholder list, e.g. "IN (?,?,?)" gives 3. Lists of literal
        // values are not matched.
        Matcher m = Pattern.compile("IN \\(([?,]*)\\)").matcher(String.join("\n", Recording.selections));
        while (m.find()) sizes.add(m.group(1).replace(",", "").length());
        return sizes;
    }

    private static void shadowOfIdle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
