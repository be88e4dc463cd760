/*
 * Reads contact-group data from the Android contacts provider through a ContentResolver.
 * countGroupMembers scans group-membership Data rows whose data1 equals a group id and counts the
 * distinct non-empty contact ids among them. findGroup reads one Groups row by _id into a
 * ContactGroup and can call countGroupMembers for its member count. Each method closes its cursor,
 * and on failure it passes the cursor to Closeables.closeFinally before rethrowing.
 */
package app.compat;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import app.binder.Closeables;
import app.binder.ListFactory;
import accounts.AccountKey;
import collections.EmptyListValue;
import contact.cursor.CursorUtils;
import groupmodel.ContactGroup;
import growable.ListAccumulator;

import java.io.IOException;
import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

public abstract class ContactGroupUtils {

    /**
     * A null cursor yields 0. Example: contact_id values 7, 7, null, 9 become 7, 7, empty, 9; the
     * empty one is dropped and distinct leaves 7 and 9, so the result is 2.
     */
    public static int countGroupMembers(ContentResolver resolver, String groupId) throws IOException {
        Uri uri = ContactsContract.Data.CONTENT_URI;
        Cursor cursor = resolver.query(uri, new String[]{"contact_id"},
                "mimetype = ? AND data1 = ?",
                new String[]{"vnd.android.cursor.item/group_membership", groupId}, null);

        Integer result;
        if (cursor != null) {
            try {
                Object contactIds;
                if (!cursor.moveToFirst()) {
                    contactIds = EmptyListValue.INSTANCE;
                } else {
                    ListAccumulator builder = ListFactory.newList();

                    do {
                        String contactId = CursorUtils.getString(cursor, "contact_id");
                        if (contactId == null)
                            contactId = "";
                        builder.add(contactId);
                    } while (cursor.moveToNext());

                    contactIds = ListFactory.build(builder);
                }

                Iterable filtered = (Iterable) contactIds;
                ArrayList list = new ArrayList<>();
                for (Object element : filtered) {
                    String id = (String) element;
                    if (id.length() > 0) {
                        list.add(element);
                    }
                }

                result = CollectionsKt.distinct(list).size();
            } catch (Throwable t) {
                try {
                    throw t;
                } finally {
                    Closeables.closeFinally(cursor, t);
                }
            }
            cursor.close();
        } else {
            result = null;
        }

        if (result != null) {
            return result;
        }

        return 0;
    }

    /**
     * Only the first matching row is read, and null is returned when the cursor is null or has no
     * row. A null id or title becomes empty, the account is set only when both type and name are
     * present, and the member count stays null unless withMemberCount is true.
     */
    public static ContactGroup findGroup(ContentResolver resolver, String groupId, boolean withMemberCount) throws IOException {
        Uri uri = ContactsContract.Groups.CONTENT_URI;
        Cursor cursor = resolver.query(uri, new String[]{"_id", "title", "account_type", "account_name"},
                "_id = ?",
                new String[]{groupId}, null);

        ContactGroup group = null;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    String id = CursorUtils.getString(cursor, "_id");
                    if (id == null)
                        id = "";
                    String title = CursorUtils.getString(cursor, "title");
                    if (title == null)
                        title = "";
                    String accountType = CursorUtils.getString(cursor, "account_type");
                    String accountName = CursorUtils.getString(cursor, "account_name");
                    AccountKey account = accountType != null && accountName != null
                            ? new AccountKey(accountType, accountName) : null;
                    // Counting runs a second query while this cursor is still open, and it uses
                    // the id read from the row, which may be empty.
                    Integer memberCount = withMemberCount ? Integer.valueOf(countGroupMembers(resolver, id)) : null;
                    group = new ContactGroup(id, title, account, memberCount);
                }
            } catch (Throwable t) {
                try {
                    throw t;
                } finally {
                    Closeables.closeFinally(cursor, t);
                }
            }
            cursor.close();
            return group;
        }

        return null;
    }
}
