package rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import camera.recorder.ContactsHandler;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The permission words, and the plug-in's error texts. */
@RunWith(RobolectricTestRunner.class)
public class RepliesTest extends Rig {
    private static final String READ = Manifest.permission.READ_CONTACTS, WRITE = Manifest.permission.WRITE_CONTACTS;
    private ContactsHandler status;

    @Before
    public void setUp() {
        setUpProviders();
        // Bound without an activity until the test sets one.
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
        // READ alone is granted, so readWrite is not yet determined.
        assertEquals("every listed permission must be granted", "notDetermined", word("readWrite"));
        // With an activity bound, the rationale flag decides: false gives notDetermined, true
        // gives denied.
        status.activityBinding = new ActivityPluginBinding(Robolectric.buildActivity(Activity.class).setup().get());
        assertEquals("notDetermined", word("write"));
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        assertEquals("denied", word("write"));
        assertEquals("denied", word("readWrite"));
        shadowOf(app).grantPermissions(WRITE);
        assertEquals("granted", word("readWrite"));
    }

    @Test
    public void pluginErrorTexts() {
        assertEquals("Contact with ID 7 not found", call(21, "getContact", "id", "7", "properties", java.util.List.of()).message);
        // Succeeds with null even though neither id exists.
        assertNull("no ids: nothing to delete", ok(18, "deleteContacts", "ids", java.util.List.of(1, 2)));
    }
}
