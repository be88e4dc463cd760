package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Each method of the contacts plug-in, called on its channel as the Flutter engine calls it. */
@RunWith(RobolectricTestRunner.class)
public class ContactsPluginTest {
    /**
     * The device's only account. getAccounts and getDefaultAccount return it, and contacts or
     * groups created without an account land in it.
     */
    private static final String ACCOUNT = "{\"name\": \"me@example.com\", \"type\": \"com.google\"}";

    private Engine engine;

    @Before
    public void setUp() {
        engine = new Engine();
        // No test inserts the profile, SIM, ringtone or account data asserted below, so it has to
        // come from the setup here.
        Device.fill(engine.app);
        // Both contact permissions start granted; permission tests deny them through the shadow.
        engine.grant("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS");
    }

    @After
    public void tearDown() {
        engine.close();
    }

    private Engine.Reply call(String method, String arguments) {
        // Arguments are written as JSON text and turned into the map the channel passes.
        return engine.call(method, Json.map(arguments));
    }

    private Object ok(String method, String arguments) {
        Engine.Reply reply = call(method, arguments);
        // The whole reply is the assertion message, so an unexpected error shows its text.
        assertEquals(reply.toString(), "success", reply.kind);
        return reply.value;
    }

    private String fails(String method, String arguments) {
        Engine.Reply reply = call(method, arguments);
        assertEquals(reply.toString(), "error", reply.kind);
        return reply.message;
    }

    /**
     * Values are pasted into the JSON unescaped, so they must not contain quotes or backslashes.
     * Returns the new contact's id.
     */
    private String insert(String first, String last, String phone) {
        return (String) ok("insertContact", "{\"contact\": {\"name\": {\"first\": \"" + first + "\", \"last\": \"" + last
                + "\"}, \"phones\": [{\"number\": \"" + phone + "\", \"label\": {\"type\": \"mobile\"}}]}}");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object value) {
        return (Map<String, Object>) value;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object value) {
        return (List<Object>) value;
    }

    /**
     * A missing key adds null, so the list keeps one entry per map.
     */
    private static List<Object> field(List<Object> maps, String key) {
        List<Object> values = new ArrayList<>();
        for (Object item : maps) {
            values.add(map(item).get(key));
        }
        return values;
    }

    private List<Object> names(String arguments) {
        return field(list(ok("getAllContacts", arguments)), "displayName");
    }

    private Map<String, Object> contact(String id, String properties) {
        return map(ok("getContact", "{\"id\": \"" + id + "\", \"properties\": " + properties + "}"));
    }

    private Intent started() {
        return shadowOf(engine.activity).getNextStartedActivity();
    }

    // ─── Contacts ────────────────────────────────────────────────────────────

    @Test
    public void getAllContacts() {
        insert("John", "Smith", "+1 202 555 0101");
        insert("Jane", "Doe", "+1 202 555 0102");
        List<Object> all = list(ok("getAllContacts", "{\"properties\": [\"name\", \"phone\"]}"));
        // Results come sorted by display name: Jane before John, although John was inserted first.
        assertEquals(List.of("Jane Doe", "John Smith"), field(all, "displayName"));
        assertEquals("+1 202 555 0102", map(list(map(all.get(0)).get("phones")).get(0)).get("number"));
        // limit applies after sorting, so a single result is Jane Doe.
        assertEquals(List.of("Jane Doe"), names("{\"properties\": [\"name\"], \"limit\": 1}"));
    }

    @Test
    public void getAllContactsFilteredByNamePhoneEmailIdGroupAndAccount() {
        String john = insert("John", "Smith", "+1 202 555 0101");
        String jane = (String) ok("insertContact", "{\"contact\": {\"name\": {\"first\": \"Jane\"}, \"emails\": [{\"address\":"
                + " \"jane@example.com\", \"label\": {\"type\": \"home\"}}]}}");
        // A partial name matches: "Jo" finds John Smith and not Jane.
        assertEquals(List.of("John Smith"), names("{\"filter\": {\"name\": \"Jo\"}}"));
        // A filter number without spaces matches the number stored with spaces.
        assertEquals(List.of("John Smith"), names("{\"filter\": {\"phone\": \"+12025550101\"}}"));
        assertEquals(List.of("Jane"), names("{\"filter\": {\"email\": \"jane@example.com\"}}"));
        assertEquals(List.of("Jane"), names("{\"filter\": {\"id\": [\"" + jane + "\"]}}"));
        String group = (String) map(ok("createGroup", "{\"name\": \"Family\"}")).get("id");
        ok("addContactsToGroup", "{\"groupId\": \"" + group + "\", \"contactIds\": [\"" + john + "\"]}");
        assertEquals(List.of("John Smith"), names("{\"filter\": {\"group\": \"" + group + "\"}}"));
        // Both contacts, inserted without an account, count under the default account; another
        // account finds none.
        assertEquals(2, names("{\"account\": " + ACCOUNT + "}").size());
        assertEquals(0, names("{\"account\": {\"name\": \"other@example.com\", \"type\": \"com.google\"}}").size());
    }

    @Test
    public void getContactByIdAndByLookupKey() {
        String id = insert("John", "Smith", "+1 202 555 0101");
        Map<String, Object> byId = contact(id, "[\"name\", \"phone\"]");
        assertEquals("John", map(byId.get("name")).get("first"));
        assertEquals(1, list(byId.get("phones")).size());
        // With lookup true the id is read as a lookup key, and the reply still carries the contact
        // id.
        Map<String, Object> byLookup = map(ok("getContact", "{\"id\": \"0r" + id + "\", \"lookup\": true, \"properties\": [\"name\"]}"));
        assertEquals(id, byLookup.get("id"));
        // An account that owns none of the contact's raw contacts empties phones but still returns
        // the contact.
        Map<String, Object> inOtherAccount = map(ok("getContact", "{\"id\": \"" + id + "\", \"properties\": [\"phone\"],"
                + " \"account\": {\"name\": \"other@example.com\", \"type\": \"com.google\"}}"));
        assertEquals(0, list(inOtherAccount.get("phones")).size());
        // Callers may match on this exact message.
        assertEquals("Contact with ID 99 not found", fails("getContact", "{\"id\": \"99\"}"));
    }

    @Test
    public void insertContact() {
        String id = (String) ok("insertContact", "{\"contact\": {\"name\": {\"first\": \"Ann\"}, \"organizations\": [{\"name\":"
                + " \"Acme\"}], \"notes\": [{\"note\": \"Met at work\"}]}, \"account\": " + ACCOUNT + "}");
        Map<String, Object> contact = contact(id, "[\"name\", \"organization\", \"note\"]");
        assertEquals("Acme", map(list(contact.get("organizations")).get(0)).get("name"));
        assertEquals("Met at work", map(list(contact.get("notes")).get(0)).get("note"));
        // A phone with no number fails the whole insert, and the message starts with the method
        // name.
        assertTrue(fails("insertContact", "{\"contact\": {\"phones\": [{\"label\": {\"type\": \"mobile\"}}]}}")
                .startsWith("Failed to handle insertContact"));
    }

    @Test
    public void insertContactsWithPhotosAndAccount() {
        List<Object> ids = list(ok("insertContacts", "{\"contacts\": [{\"name\": {\"first\": \"A\"}, \"photo\": {\"fullSize\":"
                + " \"AQID\"}}, {\"name\": {\"first\": \"B\"}}], \"account\": {\"name\": \"work@example.com\", \"type\": \"com.example\"}}"));
        assertEquals(2, ids.size());
        Map<String, Object> first = contact((String) ids.get(0), "[\"name\", \"photoThumbnail\"]");
        // Only fullSize was sent, yet a thumbnail comes back. trim drops any line break in the
        // Base64 text before comparing.
        assertEquals("AQID", map(first.get("photo")).get("thumbnail").toString().trim());
        assertEquals("work@example.com", map(list(map(first.get("metadata")).get("accounts")).get(0)).get("name"));
        // A contact inserted without a photo has no photo key at all.
        assertNull(contact((String) ids.get(1), "[\"name\", \"photoThumbnail\"]").get("photo"));
    }

    @Test
    public void updateContact() {
        String id = insert("Jane", "Doe", "+1 202 555 0102");
        // "phones": [] with "phone" listed in metadata.properties removes the existing phone.
        ok("updateContact", "{\"contact\": {\"id\": \"" + id + "\", \"name\": {\"first\": \"Jane\", \"last\": \"Roe\"},"
                + " \"phones\": [], \"metadata\": {\"properties\": [\"name\", \"phone\"], \"accounts\": []}}}");
        Map<String, Object> contact = contact(id, "[\"name\", \"phone\"]");
        assertEquals("Jane Roe", contact.get("displayName"));
        assertEquals(0, list(contact.get("phones")).size());
        // Without an id, the update is refused with this message.
        assertEquals("Contact ID is required for update", fails("updateContact", "{\"contact\": {\"metadata\":"
                + " {\"properties\": [\"name\"], \"accounts\": []}}}"));
    }

    @Test
    public void updateContacts() {
        String a = insert("Joe", "Bloggs", "+1 202 555 0103");
        String b = insert("Mary", "Major", "+1 202 555 0104");
        String metadata = "\"metadata\": {\"properties\": [\"name\"], \"accounts\": []}";
        ok("updateContacts", "{\"contacts\": [{\"id\": \"" + a + "\", \"name\": {\"first\": \"Joseph\"}, " + metadata + "},"
                + " {\"id\": \"" + b + "\", \"name\": {\"first\": \"Mary\", \"last\": \"Minor\"}, " + metadata + "}]}");
        // The last name Bloggs is gone because only the first name was sent while "name" is listed
        // in properties.
        assertEquals(List.of("Joseph", "Mary Minor"), names("{\"properties\": [\"name\"]}"));
        // An unknown id fails the call, and the message names that id.
        assertEquals("No raw contacts found for contact(s): 99",
                fails("updateContacts", "{\"contacts\": [{\"id\": \"99\", " + metadata + "}]}"));
    }

    @Test
    public void deleteContact() {
        String id = insert("John", "Smith", "+1 202 555 0101");
        insert("Jane", "Doe", "+1 202 555 0102");
        ok("deleteContact", "{\"id\": \"" + id + "\"}");
        // Only the given contact is removed.
        assertEquals(List.of("Jane Doe"), names("{}"));
    }

    @Test
    public void deleteContacts() {
        String a = insert("John", "Smith", "+1 202 555 0101");
        String b = insert("Jane", "Doe", "+1 202 555 0102");
        insert("Ann", "Other", "+1 202 555 0103");
        ok("deleteContacts", "{\"ids\": [\"" + a + "\", \"" + b + "\"]}");
        assertEquals(List.of("Ann Other"), names("{}"));
        // Without ids the call fails, and the message starts with the method name.
        assertTrue(fails("deleteContacts", "{}").startsWith("Failed to handle deleteContacts"));
    }

    @Test
    public void getProfile() {
        // The profile is separate from the contact list and carries its own account.
        Map<String, Object> profile = map(ok("getProfile", "{\"properties\": [\"name\", \"phone\", \"email\"]}"));
        assertEquals("Alex Owner", profile.get("displayName"));
        assertEquals("Alex", map(profile.get("name")).get("first"));
        assertEquals("+442079460000", map(list(profile.get("phones")).get(0)).get("number"));
        assertEquals("alex@example.com", map(list(profile.get("emails")).get(0)).get("address"));
        assertEquals(1, list(map(profile.get("metadata")).get("accounts")).size());
    }

    // ─── Accounts ────────────────────────────────────────────────────────────

    @Test
    public void getAccounts() {
        // There is exactly one account, ACCOUNT.
        assertEquals(List.of(Json.map(ACCOUNT)), ok("getAccounts", "{}"));
    }

    @Test
    public void getDefaultAccount() {
        assertEquals(Json.map(ACCOUNT), ok("getDefaultAccount", "{}"));
    }

    @Test
    public void showDefaultAccountPicker() {
        // The reply is null at once; the started intent is what shows the picker opened.
        assertNull(ok("showDefaultAccountPicker", "{}"));
        assertEquals("android.provider.action.SET_DEFAULT_ACCOUNT", started().getAction());
    }

    // ─── Groups ──────────────────────────────────────────────────────────────

    @Test
    public void createGroup() {
        Map<String, Object> group = map(ok("createGroup", "{\"name\": \"Work\", \"account\": {\"name\": \"w@example.com\","
                + " \"type\": \"com.example\"}}"));
        assertEquals("Work", group.get("name"));
        assertEquals("w@example.com", map(group.get("account")).get("name"));
        // Without an account, the group goes to the default account.
        assertEquals(Json.map(ACCOUNT), map(ok("createGroup", "{\"name\": \"Family\"}")).get("account"));
    }

    @Test
    public void deleteGroup() {
        String id = (String) map(ok("createGroup", "{\"name\": \"Family\"}")).get("id");
        assertNull(ok("deleteGroup", "{\"groupId\": \"" + id + "\"}"));
        // A second delete of the same id finds no group and fails.
        assertEquals("Group not found or could not be deleted", fails("deleteGroup", "{\"groupId\": \"" + id + "\"}"));
        // A non-numeric id fails with a message of its own.
        assertEquals("Invalid group ID format", fails("deleteGroup", "{\"groupId\": \"family\"}"));
    }

    @Test
    public void addContactsToGroupAndGetGroupsWithMemberCounts() {
        String john = insert("John", "Smith", "+1 202 555 0101");
        String jane = insert("Jane", "Doe", "+1 202 555 0102");
        String family = (String) map(ok("createGroup", "{\"name\": \"Family\"}")).get("id");
        ok("createGroup", "{\"name\": \"Work\"}");
        ok("addContactsToGroup", "{\"groupId\": \"" + family + "\", \"contactIds\": [\"" + john + "\", \"" + jane + "\"]}");
        List<Object> groups = list(ok("getGroups", "{\"withContactCount\": true}"));
        // An empty group is still listed, with a count of 0.
        assertEquals(List.of("Family", "Work"), field(groups, "name"));
        assertEquals(List.of(2, 0), field(groups, "contactCount"));
        // An unknown group fails the call, and the message ends with the id.
        assertTrue(fails("addContactsToGroup", "{\"groupId\": \"99\", \"contactIds\": [\"" + john + "\"]}")
                .endsWith("Group not found: 99"));
    }

    @Test
    public void getGroup() {
        String john = insert("John", "Smith", "+1 202 555 0101");
        String id = (String) map(ok("createGroup", "{\"name\": \"Family\"}")).get("id");
        ok("addContactsToGroup", "{\"groupId\": \"" + id + "\", \"contactIds\": [\"" + john + "\"]}");
        Map<String, Object> group = map(ok("getGroup", "{\"groupId\": \"" + id + "\", \"withContactCount\": true}"));
        assertEquals("Family", group.get("name"));
        assertEquals(1, group.get("contactCount"));
        // Unlike deleteGroup, an unknown id here gives a null success rather than an error.
        assertNull(ok("getGroup", "{\"groupId\": \"99\"}"));
    }

    @Test
    public void getGroupsForContact() {
        String john = insert("John", "Smith", "+1 202 555 0101");
        String family = (String) map(ok("createGroup", "{\"name\": \"Family\"}")).get("id");
        ok("createGroup", "{\"name\": \"Work\"}");
        ok("addContactsToGroup", "{\"groupId\": \"" + family + "\", \"contactIds\": [\"" + john + "\"]}");
        // Only the groups the contact belongs to come back; Work is left out.
        assertEquals(List.of("Family"), field(list(ok("getGroupsForContact", "{\"contactId\": \"" + john + "\"}")), "name"));
    }

    // ─── SIM and blocked numbers ─────────────────────────────────────────────

    @Test
    public void getSimContacts() {
        List<Object> sim = list(ok("getSimContacts", "{}"));
        // An entry without a name shows its number as displayName.
        assertEquals(List.of("Mum", "+442079460002", "Taxi"), field(sim, "displayName"));
        // Taxi has no phone, so its phones list is empty, not missing.
        assertEquals(0, list(map(sim.get(2)).get("phones")).size());
    }

    @Test
    public void blockNumbersAndGetBlockedNumbers() {
        ok("blockNumbers", "{\"numbers\": [\"+1 202 555 0177\", \"020 7946 0999\"]}");
        List<Object> blocked = list(ok("getBlockedNumbers", "{}"));
        // Numbers keep the form and order in which they were blocked.
        assertEquals(List.of("+1 202 555 0177", "020 7946 0999"), field(blocked, "number"));
        // "+1 202 555 0177" gives "+12025550177".
        assertEquals("+12025550177", map(blocked.get(0)).get("normalizedNumber"));
        assertTrue(fails("blockNumbers", "{}").startsWith("Failed to handle blockNumbers"));
    }

    @Test
    public void isBlockedAndUnblockNumbers() {
        ok("blockNumbers", "{\"numbers\": [\"+1 202 555 0177\"]}");
        assertEquals(true, ok("isBlocked", "{\"number\": \"+1 202 555 0177\"}"));
        ok("unblockNumbers", "{\"numbers\": [\"+1 202 555 0177\"]}");
        assertEquals(false, ok("isBlocked", "{\"number\": \"+1 202 555 0177\"}"));
        // After unblocking, the list is empty, not null.
        assertEquals(List.of(), ok("getBlockedNumbers", "{}"));
    }

    @Test
    public void canBlockNumbers() {
        assertEquals(true, ok("canBlockNumbers", "{}"));
    }

    // ─── Ringtones ───────────────────────────────────────────────────────────

    @Test
    public void getRingtones() {
        List<Object> ringtones = list(ok("getRingtones", "{\"type\": \"ringtone\", \"withMetadata\": true}"));
        // The ringtone type returns only two entries.
        assertEquals(List.of("Morning Bell", "Old Phone"), field(ringtones, "title"));
        assertEquals(List.of("content://media/internal/audio/media/1", "content://media/internal/audio/media/2"),
                field(ringtones, "uri"));
        assertEquals("audio/ogg", map(ringtones.get(0)).get("mimeType"));
        // Without a type, all four entries come back.
        assertEquals(4, list(ok("getRingtones", "{}")).size());
    }

    @Test
    public void getRingtone() {
        Map<String, Object> ringtone = map(ok("getRingtone", "{\"ringtoneUri\": \"content://media/internal/audio/media/3\"}"));
        assertEquals("Ding", ringtone.get("title"));
        assertEquals("audio/ogg", ringtone.get("mimeType"));
    }

    @Test
    public void getDefaultRingtoneUri() {
        assertEquals(Settings.System.DEFAULT_NOTIFICATION_URI.toString(), ok("getDefaultRingtoneUri", "{\"type\": \"notification\"}"));
        // type is required, and its absence fails the call.
        assertTrue(fails("getDefaultRingtoneUri", "{}").startsWith("Failed to handle getDefaultRingtoneUri"));
    }

    @Test
    public void setDefaultRingtone() {
        ok("setDefaultRingtone", "{\"type\": \"ringtone\", \"ringtoneUri\": \"content://media/internal/audio/media/2\"}");
        // The value lands in the system RINGTONE setting, read back through the resolver.
        assertEquals("content://media/internal/audio/media/2",
                Settings.System.getString(engine.app.getContentResolver(), Settings.System.RINGTONE));
    }

    // ─── Screens ─────────────────────────────────────────────────────────────

    @Test
    public void openSettings() {
        assertNull(ok("openSettings", "{}"));
        Intent intent = started();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", intent.getAction());
        // The screen is opened for this app's package URI.
        assertEquals(Uri.fromParts("package", engine.app.getPackageName(), null), intent.getData());
    }

    @Test
    public void openDefaultAppsSettings() {
        assertNull(ok("openDefaultAppsSettings", "{}"));
        assertEquals("android.settings.MANAGE_DEFAULT_APPS_SETTINGS", started().getAction());
    }

    @Test
    public void openContact() {
        // The reply is null at once; this call does not wait for the screen to close.
        assertNull(ok("openContact", "{\"contactId\": \"7\"}"));
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("content://com.android.contacts/contacts/7", intent.getDataString());
        assertEquals("Invalid contactId", fails("openContact", "{\"contactId\": \"john\"}"));
        engine.detachActivity();
        // With no activity attached, the call fails with this message.
        assertEquals("No activity", fails("openContact", "{\"contactId\": \"7\"}"));
    }

    // ─── Permissions and result flows ────────────────────────────────────────

    @Test
    public void getPermissionStatus() {
        assertEquals("granted", ok("getPermissionStatus", "{\"type\": \"readWrite\"}"));
        shadowOf(engine.app).denyPermissions("android.permission.WRITE_CONTACTS");
        // Read is granted while write is not; before any request, the missing write reads as
        // notDetermined rather than denied.
        assertEquals("granted", ok("getPermissionStatus", "{\"type\": \"read\"}"));
        assertEquals("notDetermined", ok("getPermissionStatus", "{\"type\": \"write\"}"));
        // An unknown type fails, and the message ends with that type.
        assertTrue(fails("getPermissionStatus", "{\"type\": \"all\"}").endsWith("Unknown permission type: all"));
    }

    @Test
    public void requestPermission() {
        shadowOf(engine.app).denyPermissions("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS");
        // send does not wait; the reply completes only after the permissions are answered.
        Engine.Reply reply = engine.send("requestPermission", Json.map("{\"type\": \"readWrite\"}"));
        // readWrite asks for both permissions in a single request.
        assertEquals(List.of("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"),
                List.of(shadowOf(engine.activity).getLastRequestedPermission().requestedPermissions));
        engine.answerPermissions(false);
        assertEquals("denied", engine.await(reply).value);
        // Once a request has been refused, the status reads denied.
        assertEquals("denied", ok("getPermissionStatus", "{\"type\": \"readWrite\"}"));
        reply = engine.send("requestPermission", Json.map("{\"type\": \"read\"}"));
        engine.answerPermissions(true);
        assertEquals("granted", engine.await(reply).value);
        assertEquals("granted", ok("getPermissionStatus", "{\"type\": \"read\"}"));
    }

    @Test
    public void pickContact() {
        Engine.Reply reply = engine.send("pickContact", Json.map("{}"));
        ShadowActivity.IntentForResult started = engine.startedForResult();
        assertEquals(Intent.ACTION_PICK, started.intent.getAction());
        // The reply is the last path segment of the picked URI, here "2".
        engine.finish(started, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/contacts/lookup/0r2/2")));
        assertEquals("2", engine.await(reply).value);
        reply = engine.send("pickContact", Json.map("{}"));
        engine.finish(engine.startedForResult(), Activity.RESULT_CANCELED, null);
        // Cancelling completes the reply with null, not an error.
        assertTrue(engine.await(reply).done);
        assertNull(reply.value);
    }

    @Test
    public void editContact() {
        String id = insert("John", "Smith", "+1 202 555 0101");
        Engine.Reply reply = engine.send("editContact", Json.map("{\"contactId\": \"" + id + "\"}"));
        ShadowActivity.IntentForResult started = engine.startedForResult();
        assertEquals(Intent.ACTION_EDIT, started.intent.getAction());
        assertEquals("content://com.android.contacts/contacts/" + id, started.intent.getDataString());
        // The reply waits until the editor finishes.
        assertNotEquals(true, reply.done);
        engine.finish(started, Activity.RESULT_OK, null);
        // RESULT_OK with no data still counts as success.
        assertEquals("success", engine.await(reply).kind);
        assertEquals("Invalid contactId", fails("editContact", "{\"contactId\": \"john\"}"));
    }

    @Test
    public void openInsertContact() {
        Engine.Reply reply = engine.send("openInsertContact", Json.map("{}"));
        ShadowActivity.IntentForResult started = engine.startedForResult();
        assertEquals(Intent.ACTION_INSERT, started.intent.getAction());
        engine.finish(started, Activity.RESULT_OK, new Intent().setData(Device.saveContact(engine.app, "Dana Scully")));
        // The id comes from the URI of the contact saved in the editor.
        String id = (String) engine.await(reply).value;
        assertNotNull(id);
        assertEquals("Dana Scully", contact(id, "[\"name\"]").get("displayName"));
        engine.detachActivity();
        assertEquals("No activity", fails("openInsertContact", "{}"));
    }

    @Test
    public void unknownMethodIsNotImplemented() {
        // A method the plugin does not know replies notImplemented, not an error.
        assertEquals("notImplemented", call("getFavourites", "{}").kind);
    }
}
