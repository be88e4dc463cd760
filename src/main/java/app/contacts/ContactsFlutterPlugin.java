package app.contacts;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;

import camera.recorder.ActivityRequest;
import camera.recorder.ContactsHandler;
import camera.recorder.DispatchRunnable;
import camera.recorder.EditRequest;
import camera.recorder.TaskRunnable;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import kotlin.text.StringsKt;

import plugin.BaseOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The plug-in the Flutter engine instantiates. It serves the contacts operations on one method
 * channel: each call runs on one worker thread through TaskRunnable kind 22, and the operations post
 * their replies to the main thread. The four result flows (requestPermission, pickContact,
 * editContact, openInsertContact) start a screen from the attached activity and are answered once,
 * by the activity's result with their request code.
 */
public final class ContactsFlutterPlugin implements FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler,
        PluginRegistry.ActivityResultListener, PluginRegistry.RequestPermissionsResultListener {

    /**
     * The Dart side must open its channel under this same name.
     */
    public static final String CHANNEL = "contacts";

    /** ContactsPlugin's operations by index. */
    public static final String[] OPERATIONS = {
            "openSettings", "getProfile", "getRingtones", "getDefaultRingtoneUri", "getRingtone",
            "setDefaultRingtone", "getSimContacts", "getAccounts", "getDefaultAccount", "showDefaultAccountPicker",
            "blockNumbers", "getBlockedNumbers", "canBlockNumbers", "isBlocked", "openDefaultAppsSettings",
            "unblockNumbers", "insertContacts", "insertContact", "deleteContacts", "deleteContact",
            "getAllContacts", "getContact", "updateContacts", "updateContact", "addContactsToGroup",
            "createGroup", "deleteGroup", "getGroups", "getGroupsForContact", "getGroup"};

    private final Map<String, BaseOperation> operations = new HashMap<>();
    /**
     * Requests waiting for their result, in start order. Each is removed once it answers.
     */
    private final List<PluginRegistry.ActivityResultListener> activityRequests = new ArrayList<>();
    private final List<PluginRegistry.RequestPermissionsResultListener> permissionRequests = new ArrayList<>();
    private MethodChannel channel;
    private Handler handler;
    private ExecutorService executor;
    private ContactsHandler openContact;
    private ContactsHandler permissionStatus;
    private ActivityPluginBinding activityBinding;
    /**
     * Increased for every flow started, so the first code is 1 and no code is handed out twice.
     * Activity and permission requests share it.
     */
    private int lastRequestCode;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        Context context = binding.getApplicationContext();
        // Operations post their replies here. The result flows start their screens from here too.
        handler = new Handler(Looper.getMainLooper());
        // Not ContactLoader.executor: the operations block on that pool's futures.
        executor = Executors.newSingleThreadExecutor();
        for (int i = 0; i < OPERATIONS.length; i++) {
            // The index i selects the operation, so reordering OPERATIONS changes what each name
            // runs.
            operations.put(OPERATIONS[i], new ContactsPlugin(context, executor, i));
        }
        // Kept in fields as well as the map, because only these two take the activity binding.
        openContact = new ContactsHandler(context, executor, 0);
        permissionStatus = new ContactsHandler(context, executor, 1);
        operations.put("openContact", openContact);
        operations.put("getPermissionStatus", permissionStatus);
        channel = new MethodChannel(binding.getBinaryMessenger(), CHANNEL);
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        // The handler is cleared first so no new call is queued on the executor being shut down.
        // Tasks already queued still run.
        channel.setMethodCallHandler(null);
        executor.shutdown();
        // Cleared so that a later onAttachedToEngine builds fresh operations.
        operations.clear();
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        activityBinding = binding;
        openContact.activityBinding = binding;
        permissionStatus.activityBinding = binding;
        for (BaseOperation operation : operations.values()) {
            // Every operation gets the activity. On detach each falls back to its own context.
            operation.activity = binding.getActivity();
        }
        binding.addActivityResultListener(this);
        binding.addRequestPermissionsResultListener(this);
    }

    @Override
    public void onDetachedFromActivity() {
        // The listeners are removed while activityBinding is still set, because it is nulled
        // below.
        activityBinding.removeActivityResultListener(this);
        activityBinding.removeRequestPermissionsResultListener(this);
        activityBinding = null;
        openContact.activityBinding = null;
        permissionStatus.activityBinding = null;
        for (BaseOperation operation : operations.values()) {
            operation.activity = operation.context;
        }
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            // These four need the activity and are answered by its result, so they skip the
            // executor.
            case "requestPermission":
            case "pickContact":
            case "editContact":
            case "openInsertContact":
                startForResult(call, result);
                return;
            default:
                BaseOperation operation = operations.get(call.method);
                if (operation == null) {
                    // Names with no operation answer notImplemented and never reach the executor.
                    result.notImplemented();
                    return;
                }
                // Runs on the single worker, so calls are handled one at a time in arrival order.
                executor.execute(new TaskRunnable(operation, call, result, 22));
        }
    }

    /** Starts the screen of a result flow from the activity; its answer comes through the listeners below. */
    private void startForResult(MethodCall call, MethodChannel.Result result) {
        Activity activity = activityBinding != null ? activityBinding.getActivity() : null;
        // Without an activity the call is answered with an error at once and no request is
        // recorded.
        if (activity == null) {
            openContact.error(result, "No activity");
            return;
        }
        // Taken before the argument checks, so a rejected call still uses up a code.
        int requestCode = ++lastRequestCode;
        switch (call.method) {
            case "requestPermission": {
                // The same permission types as getPermissionStatus.
                String type = call.argument("type");
                String[] permissions;
                if ("read".equals(type)) {
                    permissions = new String[]{"android.permission.READ_CONTACTS"};
                } else if ("write".equals(type)) {
                    permissions = new String[]{"android.permission.WRITE_CONTACTS"};
                } else if ("readWrite".equals(type)) {
                    permissions = new String[]{"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"};
                } else {
                    // An unknown type answers an error and leaves no pending request.
                    openContact.error(result, "Unknown permission type: " + type);
                    return;
                }
                ContactsPermissionRequest request = new ContactsPermissionRequest(requestCode, result);
                // Listed before the post, so the request is already there when its result arrives.
                permissionRequests.add(request);
                handler.post(new TaskRunnable(activity, permissions, request, 3));
                return;
            }
            case "pickContact": {
                ActivityRequest request = new ActivityRequest(requestCode, result);
                activityRequests.add(request);
                handler.post(new DispatchRunnable(0, activity, request));
                return;
            }
            case "editContact": {
                String contactId = call.argument("contactId");
                // A missing, non-numeric or out-of-range contactId gives null here.
                Long id = contactId != null ? StringsKt.toLongOrNull(contactId) : null;
                if (id == null) {
                    openContact.error(result, "Invalid contactId");
                    return;
                }
                EditRequest request = new EditRequest(requestCode, result);
                activityRequests.add(request);
                handler.post(new TaskRunnable(activity, ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id),
                        request, 1));
                return;
            }
            // Only openInsertContact reaches this branch.
            default: {
                ActivityRequest request = new ActivityRequest(requestCode, result);
                activityRequests.add(request);
                handler.post(new TaskRunnable(activity, new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI),
                        request, 0));
            }
        }
    }

    /** Hands the result to the request with its code, which answers and is then dropped. */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Removing inside the loop is safe only because the method returns right after. Iterating
        // on would throw ConcurrentModificationException.
        for (PluginRegistry.ActivityResultListener request : activityRequests) {
            if (request.onActivityResult(requestCode, resultCode, data)) {
                activityRequests.remove(request);
                return true;
            }
        }
        // Codes no request knows are left to other listeners.
        return false;
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Same remove-then-return pattern as onActivityResult.
        for (PluginRegistry.RequestPermissionsResultListener request : permissionRequests) {
            if (request.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                permissionRequests.remove(request);
                return true;
            }
        }
        return false;
    }
}
