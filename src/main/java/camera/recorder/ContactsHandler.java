/*
 * Answers a plugin method call in one of two ways, fixed by mode at construction. Mode 0 turns a
 * numeric contactId into a contact URI and posts an OpenContactTask for it. Any other mode reports
 * the contacts permission status as "granted", "denied" or "notDetermined". Both paths read the
 * activity from activityBinding, which the owner has to set beforehand. Without it, the contact
 * path replies with an error and the permission path answers "notDetermined" for anything not yet
 * granted. Replies go through the base class's success and error helpers.
 */
package camera.recorder;

import kotlin.collections.CollectionsKt;
import app.binder.PermissionRequests;

import kotlin.collections.ArraysKt;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.ContactsContract;

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import checks.NullChecks;
import plugin.BaseOperation;
import text.ParseUtils;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutorService;

import io.flutter.plugin.common.MethodCall;

import io.flutter.plugin.common.MethodChannel;

public final class ContactsHandler extends BaseOperation {

    /**
     * 0 selects the open-contact path, and every other value selects the permission query.
     */
    public final int mode;

    /**
     * Read on every call rather than captured, so attaching or detaching an activity takes effect
     * on the next request; null sends mode 0 to "No activity".
     */
    public ActivityPluginBinding activityBinding;

    public ContactsHandler(Context context, ExecutorService executorService, int mode) {
        super(context, executorService);
        this.mode = mode;
    }

    @Override // plugin.BaseOperation
    public final void execute(MethodCall contactRequest, MethodChannel.Result resultCallback) {
        switch (this.mode) {
            case 0:
                // contactId must arrive as a String, since the cast below throws
                // ClassCastException for any other type. When parsing yields null, the call ends
                // with "Invalid contactId".
                Object contactId = contactRequest.argument("contactId");
                NullChecks.checkNotNull(contactId);
                Number parsedId = ParseUtils.toLongOrNull((String) contactId);
                Uri uri = null;
                if (parsedId != null && (uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, parsedId.longValue())) != null) {
                    ActivityPluginBinding binding = this.activityBinding;
                    Activity activity = binding != null ? binding.getActivity() : null;
                    if (activity != null) {
                        // The task is handed resultCallback and this method returns without
                        // replying, so the reply to the caller comes from that task.
                        handler.post(new OpenContactTask(activity, uri, this, resultCallback, 1));
                        return;
                    } else {
                        error(resultCallback, "No activity");
                        return;
                    }
                }
                error(resultCallback, "Invalid contactId");
                return;
            default:
                // type must be "read", "write" or "readWrite", and each one maps to the manifest
                // permissions that are checked below.
                Object type = contactRequest.argument("type");
                NullChecks.checkNotNull(type);
                String permissionType = (String) type;
                boolean isRead = permissionType.equals("read");
                List list;
                if (isRead) {
                    list = CollectionsKt.listOf("android.permission.READ_CONTACTS");
                } else if (permissionType.equals("write")) {
                    list = CollectionsKt.listOf("android.permission.WRITE_CONTACTS");
                } else if (permissionType.equals("readWrite")) {
                    list = ArraysKt.toList(new String[]{"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"});
                } else {
                    // An unknown type throws out of execute instead of being reported through
                    // resultCallback.
                    throw new IllegalArgumentException("Unknown permission type: ".concat(permissionType));
                }
                Iterable<String> iterable = list;
                boolean isCollection = iterable instanceof Collection;
                if (!isCollection || !((Collection) iterable).isEmpty()) {
                    // The first permission not granted decides the answer, so "granted" is only
                    // reached when every listed permission is granted. For example, "readWrite"
                    // with READ granted and WRITE not granted stops at WRITE.
                    for (String permission : iterable) {
                        if (PermissionRequests.checkPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                            ActivityPluginBinding binding = this.activityBinding;
                            Activity activity = binding != null ? binding.getActivity() : null;
                            if (activity == null || (isCollection && ((Collection) iterable).isEmpty())) {
                                success(resultCallback, "notDetermined");
                                return;
                            } else {
                                // This loop checks every listed permission again, granted ones
                                // included. The first one whose rationale check returns true gives
                                // "denied". If none does, the answer is "notDetermined".
                                for (String requested : iterable) {
                                    if (PermissionRequests.shouldShowRationale(activity, requested)) {
                                        success(resultCallback, "denied");
                                        return;
                                    }
                                }
                                success(resultCallback, "notDetermined");
                                return;
                            }
                        }
                    }
                }
                success(resultCallback, "granted");
                return;
        }
    }
}
