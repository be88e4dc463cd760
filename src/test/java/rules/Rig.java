package rules;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.RawContacts;

import org.robolectric.RuntimeEnvironment;

import app.contacts.ContactsPlugin;
import camera.recorder.TaskRunnable;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import org.robolectric.Robolectric;
import plugin.BaseOperation;
import providers.BlockedNumberProviderStub;
import providers.ContactsProviderStub;
import providers.IccProviderStub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Shared set-up: the provider stand-ins, a call as the plug-in's start makes it, and seeding. */
abstract class Rig {
    Application app;
    ContentResolver cr;

    /** The contacts provider, recording what reaches it: each batch's operation kinds, each query's selection. */
    public static class Recording extends ContactsProviderStub {
        static final List<List<String>> batches = new ArrayList<>();
        static final List<String> selections = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Records path, selection and argument count. A null selection shows as "null".
            selections.add(uri.getPath() + " " + selection + " " + (args == null ? 0 : args.length));
            return super.query(uri, projection, selection, args, sortOrder);
        }

        @Override
        public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> ops) throws OperationApplicationException {
            List<String> kinds = new ArrayList<>();
            for (ContentProviderOperation op : ops) {
                // Operations that are none of insert, update or delete, such as assert queries,
                // are recorded as "other".
                kinds.add(op.isInsert() ? "insert" : op.isUpdate() ? "update" : op.isDelete() ? "delete" : "other");
            }
            batches.add(kinds);
            return super.applyBatch(ops);
        }
    }

    /** A reply as the channel sees it; count tells whether it was answered once. */
    static final class Reply implements MethodChannel.Result {
        Object value;
        String code, message;
        int count;

        public void success(Object result) { value = result; count++; }

        public void error(String errorCode, String errorMessage, Object details) { code = errorCode; message = errorMessage; count++; }

        public void notImplemented() { code = "notImplemented"; count++; }
    }

    void setUpProviders() {
        app = RuntimeEnvironment.getApplication();
        cr = app.getContentResolver();
        // Registered under the stub's authority so the resolver's calls reach the recording
        // subclass.
        Robolectric.buildContentProvider(Recording.class).create(ContactsProviderStub.AUTHORITY);
        Robolectric.buildContentProvider(BlockedNumberProviderStub.class).create(BlockedNumberProviderStub.AUTHORITY);
        Robolectric.buildContentProvider(IccProviderStub.class).create(IccProviderStub.AUTHORITY);
        // The recording lists are static and shared by all tests, so each set-up empties them.
        Recording.batches.clear();
        Recording.selections.clear();
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        // Key/value pairs in order. A repeated key keeps its last value, and an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Runs one call as the start does (TaskRunnable kind 22) and delivers the posted replies. */
    static Reply run(BaseOperation op, String method, Object... kv) {
        Reply reply = new Reply();
        new TaskRunnable(op, new MethodCall(method, map(kv)), reply, 22).run();
        // Replies are posted to the main looper. Idling it delivers them before the reply is read.
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    Reply call(int index, String method, Object... kv) {
        return run(new ContactsPlugin(app, null, index), method, kv);
    }

    /** The success value of a call that must succeed. */
    Object ok(int index, String method, Object... kv) {
        Reply r = call(index, method, kv);
        // Any error message fails the test. notImplemented sets no message, so it passes and
        // returns null.
        if (r.message != null) throw new AssertionError(method + ": " + r.message);
        return r.value;
    }

    /** Inserts a raw contact (in the account when type is non-null) with a given name and phones; returns its contact id. */
    String seed(String type, String account, String given, String... phones) {
        ContentValues raw = new ContentValues();
        // A null type leaves the raw contact with null account columns.
        raw.put(RawContacts.ACCOUNT_TYPE, type);
        raw.put(RawContacts.ACCOUNT_NAME, account);
        long rawId = ContentUris.parseId(cr.insert(RawContacts.CONTENT_URI, raw));
        if (given != null) data(rawId, StructuredName.CONTENT_ITEM_TYPE, "data2", given);
        // data2 "2" is Phone.TYPE_MOBILE, which reads back as the "mobile" label.
        for (String phone : phones) data(rawId, Phone.CONTENT_ITEM_TYPE, "data1", phone, "data2", "2");
        return contactOf(rawId);
    }

    long data(long rawId, String mimeType, String... kv) {
        ContentValues v = new ContentValues();
        v.put("raw_contact_id", rawId);
        v.put("mimetype", mimeType);
        for (int i = 0; i < kv.length; i += 2) v.put(kv[i], kv[i + 1]);
        return ContentUris.parseId(cr.insert(ContactsContract.Data.CONTENT_URI, v));
    }

    String contactOf(long rawId) {
        // Throws IndexOutOfBoundsException when no raw contact has that id.
        return column(RawContacts.CONTENT_URI, "contact_id", "_id = ?", String.valueOf(rawId)).get(0);
    }

    long rawOf(String contactId) {
        return Long.parseLong(column(RawContacts.CONTENT_URI, "_id", "contact_id = ?", contactId).get(0));
    }

    List<String> column(Uri uri, String column, String selection, String... args) {
        List<String> values = new ArrayList<>();
        // Ordered by _id, so rows come back in insert order.
        try (Cursor c = cr.query(uri, new String[]{column}, selection, args, "_id")) {
            while (c.moveToNext()) values.add(c.getString(0));
        }
        return values;
    }

    void setDefaultAccount(String type, String name) {
        Bundle extras = new Bundle();
        extras.putString("account_type", type);
        extras.putString("account_name", name);
        cr.call(ContactsContract.AUTHORITY_URI, "setDefaultAccount", null, extras);
    }
}
