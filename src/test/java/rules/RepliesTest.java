package rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import camera.recorder.ContactsHandler;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The permission words, and the replies' error codes and texts. */
@RunWith(RobolectricTestRunner.class)
public class RepliesTest extends Rig {
    private static final String READ = Manifest.permission.READ_CONTACTS, WRITE = Manifest.permission.WRITE_CONTACTS;
    private ContactsHandler status;

    @Before
    public void setUp() {
        setUpProviders();
        status = new ContactsHandler(app, null, 1);
    }

    private String word(String type) {
        Reply reply = run(status, "getPermissionStatus", "type", type);
        assertEquals(1, reply.count);
        return (String) reply.value;
    }

    @Test
    public void permissionStatusWords() {
        shadowOf(app).grantPermissions(READ);
        assertEquals("granted", word("read"));
        assertEquals("every listed permission must be granted", "notDetermined", word("readWrite"));
        status.activityBinding = new ActivityPluginBinding(Robolectric.buildActivity(Activity.class).setup().get());
        assertEquals("notDetermined", word("write"));
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        assertEquals("denied", word("write"));
        assertEquals("denied", word("readWrite"));
        shadowOf(app).grantPermissions(WRITE);
        assertEquals("granted", word("readWrite"));
    }

    @Test
    public void throwsBecomeOneErrorNamingTheMethod() {
        Reply unknown = run(status, "getPermissionStatus", "type", "contacts");
        assertEquals("flutter_contacts_error", unknown.code);
        assertEquals("Failed to handle getPermissionStatus: Unknown permission type: contacts", unknown.message);
        assertEquals(1, unknown.count);
        assertEquals("a throwable without a message", "Failed to handle getPermissionStatus: null",
                run(status, "getPermissionStatus").message);
    }

    @Test
    public void openContactNeedsANumericIdAndAnActivity() {
        ContactsHandler open = new ContactsHandler(app, null, 0);
        assertEquals("Invalid contactId", run(open, "openContact", "contactId", "4x").message);
        Reply noActivity = run(open, "openContact", "contactId", "42");
        assertEquals("flutter_contacts_error", noActivity.code);
        assertEquals("No activity", noActivity.message);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        open.activityBinding = new ActivityPluginBinding(activity);
        Reply opened = run(open, "openContact", "contactId", "42");
        assertEquals(1, opened.count);
        assertNull(opened.message);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("content://com.android.contacts/contacts/42", started.getDataString());
    }

    @Test
    public void pluginErrorTexts() {
        assertEquals("Contact with ID 7 not found", call(21, "getContact", "id", "7", "properties", java.util.List.of()).message);
        assertNull("no ids: nothing to delete", ok(18, "deleteContacts", "ids", java.util.List.of(1, 2)));
    }
}
