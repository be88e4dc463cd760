package rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentUris;
import android.content.ContentValues;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.Groups;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Which groups are listed, for which accounts, and how group writes fail. */
@RunWith(RobolectricTestRunner.class)
public class GroupRulesTest extends Rig {
    private String contact;

    @Before
    public void setUp() {
        setUpProviders();
        contact = seed("t", "a", "Ann");
    }

    /** Inserts a group; flags are column/value pairs on top of a visible group. */
    private String group(String title, String type, String name, Object... flags) {
        ContentValues v = new ContentValues();
        v.put(Groups.TITLE, title);
        v.put(Groups.ACCOUNT_TYPE, type);
        v.put(Groups.ACCOUNT_NAME, name);
        v.put(Groups.GROUP_VISIBLE, 1);
        // Flags come as column/Integer pairs. An odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < flags.length; i += 2) v.put((String) flags[i], (Integer) flags[i + 1]);
        String id = String.valueOf(ContentUris.parseId(cr.insert(Groups.CONTENT_URI, v)));
        // Every group gets the fixture contact as a member, so per-contact listings see all of
        // them.
        data(rawOf(contact), GroupMembership.CONTENT_ITEM_TYPE, "data1", id);
        return id;
    }

    private static List<Object> titles(Object groups) {
        List<Object> titles = new ArrayList<>();
        for (Object group : (List<?>) groups) titles.add(((Map<?, ?>) group).get("name"));
        return titles;
    }

    @Test
    public void onlyVisibleUserGroupsAreListedByTitleAndForAContact() {
        group("Zoo", "t", "a");
        group("Hidden", "t", "a", Groups.GROUP_VISIBLE, 0);
        group("Deleted", "t", "a", Groups.DELETED, 1);
        group("AutoAdd", "t", "a", Groups.AUTO_ADD, 1);
        group("Favs", "t", "a", Groups.FAVORITES, 1);
        String local = group("Local", null, null);
        // Hidden, deleted, auto-add and favourites groups are left out, and the rest are ordered
        // by title.
        assertEquals(List.of("Local", "Zoo"), titles(ok(27, "getGroups")));
        assertEquals(List.of("Local", "Zoo"), titles(ok(28, "getGroupsForContact", "contactId", contact)));
        assertEquals(map("id", local, "name", "Local"), ((List<?>) ok(28, "getGroupsForContact", "contactId", contact)).get(0));
        assertEquals("a single group is found whatever its flags", "Hidden",
                ((Map<?, ?>) ok(29, "getGroup", "groupId", String.valueOf(Long.parseLong(local) - 4))).get("name"));
        assertNull(ok(29, "getGroup", "groupId", "999"));
    }

    @Test
    public void accountFilterKeepsOnlyCompleteAccountsAndCountsDistinctMembers() {
        String zoo = group("Zoo", "t", "a");
        group("Other", "t", "b");
        group("Local", null, null);
        data(rawOf(seed("t", "a", "Bo")), GroupMembership.CONTENT_ITEM_TYPE, "data1", zoo);
        data(rawOf(contact), GroupMembership.CONTENT_ITEM_TYPE, "data1", zoo);
        // Only (t, a) is complete. An empty name or a non-map entry is dropped. Ann is a member
        // twice, yet the count is 2 because members are counted once each.
        List<?> groups = (List<?>) ok(27, "getGroups", "withContactCount", true,
                "accounts", List.of(map("type", "t", "name", "a"), map("type", "t", "name", ""), "x"));
        assertEquals(List.of(map("id", zoo, "name", "Zoo", "account", map("type", "t", "name", "a"), "contactCount", 2)), groups);
        // An account with a type but no name is incomplete, so nothing is filtered.
        assertEquals("no complete account left: no filter", List.of("Local", "Other", "Zoo"),
                titles(ok(27, "getGroups", "accounts", List.of(map("type", "t")))));
    }

    @Test
    public void createGroupTakesTheDefaultAccountWithoutAUsableOne() {
        setDefaultAccount("t", "d");
        // An empty account name is not usable, so the default account (t, d) is taken.
        Map<?, ?> created = (Map<?, ?>) ok(25, "createGroup", "name", "New", "account", map("type", "t", "name", ""));
        assertEquals(map("type", "t", "name", "d"), created.get("account"));
        assertEquals(0, created.get("contactCount"));
        assertEquals(List.of(created.get("id")), column(Groups.CONTENT_URI, "_id", "account_name = 'd' AND group_visible = 1"));
    }

    @Test
    public void groupWriteErrors() {
        String group = group("G", "t", "a");
        String local = group("L", null, null);
        assertEquals("Invalid group ID format", call(26, "deleteGroup", "groupId", "x1").message);
        assertEquals("Group not found or could not be deleted", call(26, "deleteGroup", "groupId", "999").message);
        // An empty contact list succeeds even for a group that does not exist.
        assertNull(ok(24, "addContactsToGroup", "groupId", "999", "contactIds", List.of()));
        assertEquals("Failed to handle addContactsToGroup: Group not found: 999",
                call(24, "addContactsToGroup", "groupId", "999", "contactIds", List.of(contact)).message);
        assertEquals("Failed to handle addContactsToGroup: Group has no account: " + local,
                call(24, "addContactsToGroup", "groupId", local, "contactIds", List.of(contact)).message);
        String elsewhere = seed("t", "b", "Cy");
        assertEquals("Failed to handle addContactsToGroup: No raw contacts found for contact: " + elsewhere
                        + " matching group account: t/a",
                call(24, "addContactsToGroup", "groupId", group, "contactIds", List.of(contact, elsewhere)).message);
        // The one row is the fixture's own membership. Ann came first in the call but got no row,
        // so all contacts are checked before anything is written.
        assertEquals("nothing written before the failure", 1, column(Data.CONTENT_URI, "_id", "data1 = ? AND mimetype = ?",
                group, GroupMembership.CONTENT_ITEM_TYPE).size());
        String dee = seed("t", "a", "Dee");
        assertNull(ok(24, "addContactsToGroup", "groupId", group, "contactIds", List.of(dee)));
        assertEquals(List.of("G"), titles(ok(28, "getGroupsForContact", "contactId", dee)));
    }
}
