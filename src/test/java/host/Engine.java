package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import app.camera.CameraPlugin;
import app.contacts.ContactsFlutterPlugin;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.common.StandardMethodCodec;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import providers.BlockedNumberProviderStub;
import providers.ContactsProviderStub;
import providers.IccProviderStub;
import providers.MediaStoreProviderStub;

import video.PendingRecording;
import video.VideoRecorder;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** Plays the Flutter engine for the contacts plug-in under Robolectric: providers, activity, messenger, results. */
public final class Engine {
    public final Application app = RuntimeEnvironment.getApplication();
    public final BinaryMessenger messenger = new BinaryMessenger();
    public final ContactsFlutterPlugin plugin = new ContactsFlutterPlugin();
    public final CameraPlugin camera = new CameraPlugin();
    public final Activity activity;
    public ActivityPluginBinding activityBinding;
    /**
     * Kept so close() can shut each provider down.
     */
    private final List<ContentProvider> providers = new ArrayList<>();

    /** One reply of the channel: success value, error, or notImplemented (an empty reply). */
    public static final class Reply {
        public boolean done;
        public String kind;
        public Object value;
        public String code;
        public String message;

        void receive(ByteBuffer envelope) {
            // A null reply envelope is how a channel answers notImplemented.
            if (envelope == null) {
                kind = "notImplemented";
            } else {
                try {
                    // Throws FlutterException for an error envelope, which carries the code and
                    // message.
                    value = StandardMethodCodec.INSTANCE.decodeEnvelope(envelope);
                    kind = "success";
                } catch (FlutterException e) {
                    kind = "error";
                    code = e.code;
                    message = e.getMessage();
                }
            }
            done = true;
        }

        @Override
        public String toString() {
            if (!done) {
                return "no reply";
            }
            return "error".equals(kind) ? "error: " + code + " " + message
                    : "success".equals(kind) ? "success: " + Json.print(value) : kind;
        }
    }

    public Engine() {
        // Registered before any plug-in is attached and before Device.fill, so their authorities
        // resolve.
        providers.add(Robolectric.buildContentProvider(ContactsProviderStub.class).create(ContactsProviderStub.AUTHORITY).get());
        providers.add(Robolectric.buildContentProvider(BlockedNumberProviderStub.class).create(BlockedNumberProviderStub.AUTHORITY).get());
        providers.add(Robolectric.buildContentProvider(IccProviderStub.class).create(IccProviderStub.AUTHORITY).get());
        providers.add(Robolectric.buildContentProvider(MediaStoreProviderStub.class).create(MediaStoreProviderStub.AUTHORITY).get());
        // Gives every data source 1000 ms of length and no preparation delay, so a sound the
        // plug-in plays can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Created, started and resumed, and kept for the engine's lifetime. Detaching the activity
        // does not end it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both plug-ins share one messenger, so both channels are served here.
        plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(app, messenger));
        camera.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(app, messenger));
        // What the Dart side got on channels this tree does not serve: a pending recording from
        // Recorder.prepareRecording (the first host identifier, 65536) and its event listener (Dart identifier 1).
        camera.registrar.addHostCreatedInstance(new PendingRecording(new VideoRecorder()));
        camera.registrar.addDartCreatedInstance((Consumer<Object>) event -> System.out.println("  (recording event " + event + ")"), 1);
        // Attached after the engine, in the order the engine attaches them.
        attachActivity();
    }

    /** Detaches the plug-in (its worker stops) and closes the providers' databases. */
    public void close() {
        plugin.onDetachedFromEngine(new FlutterPlugin.FlutterPluginBinding(app, messenger));
        for (ContentProvider provider : providers) {
            provider.shutdown();
        }
    }

    public void attachActivity() {
        activityBinding = new ActivityPluginBinding(activity);
        plugin.onAttachedToActivity(activityBinding);
    }

    public void detachActivity() {
        plugin.onDetachedFromActivity();
        // While this is null, finish and answerPermissions throw, so call them only while the
        // activity is attached.
        activityBinding = null;
    }

    public void grant(String... permissions) {
        shadowOf(app).grantPermissions(permissions);
    }

    /** Sends the call on the plug-in's channel without waiting. */
    public Reply send(String method, Map<String, Object> arguments) {
        Reply reply = new Reply();
        ByteBuffer message = StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments));
        // The reply may not be done on return: idle() only runs what the plug-in has posted to the
        // main looper so far.
        messenger.send(ContactsFlutterPlugin.CHANNEL, message, reply::receive);
        idle();
        return reply;
    }

    /** Sends a message on a Pigeon channel of the camera plug-in, written and read with the channel's codec. */
    public String message(String channel, Object message) {
        MessageCodec<Object> codec = camera.registrar.getCodec();
        // An array, so the lambda can store the reply. It stays null if no reply came.
        Object[] reply = {null};
        messenger.send(channel, codec.encodeMessage(message), r -> reply[0] = codec.decodeMessage(r));
        idle();
        List<?> list = (List<?>) reply[0];
        // A Pigeon reply holds one element on success and [code, message, details] on error. For
        // example [5] gives "success: 5".
        return list == null ? "no reply" : list.size() > 1 ? "error: " + list.get(0) + " " + list.get(1)
                : "success: " + Json.print(list.get(0));
    }

    /** Sends the call and runs the main looper until the reply arrives (at most 20 s). */
    public Reply call(String method, Map<String, Object> arguments) {
        return await(send(method, arguments));
    }

    public Reply await(Reply reply) {
        // When the deadline passes, the reply comes back with done false and prints as "no reply".
        long end = System.currentTimeMillis() + 20_000;
        while (!reply.done && System.currentTimeMillis() < end) {
            idle();
            try {
                // The short sleep lets the plug-in's worker thread post its answer between idles.
                Thread.sleep(2);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops waiting.
                Thread.currentThread().interrupt();
                break;
            }
        }
        // Runs anything posted while the reply was being delivered.
        idle();
        return reply;
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the plug-in last started for a result, or null. */
    public ShadowActivity.IntentForResult startedForResult() {
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** Ends the started screen with the result, forwarded to the listeners as the engine forwards onActivityResult. */
    public void finish(ShadowActivity.IntentForResult started, int resultCode, Intent data) {
        // A copy, since a listener may remove itself. The loop stops at the first listener that
        // handles the code, as the engine does.
        for (PluginRegistry.ActivityResultListener listener : new ArrayList<>(activityBinding.activityResultListeners)) {
            if (listener.onActivityResult(started.requestCode, resultCode, data)) {
                break;
            }
        }
        idle();
    }

    /** Answers the last permission request as the user would, forwarded as the engine forwards onRequestPermissionsResult. */
    public void answerPermissions(boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        String[] permissions = request.requestedPermissions;
        int[] results = new int[permissions.length];
        // Every requested permission gets the same answer.
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            shadowOf(app).grantPermissions(permissions);
        } else {
            shadowOf(app).denyPermissions(permissions);
            // After a denial the system asks the app to show a rationale.
            for (String permission : permissions) {
                shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
            }
        }
        for (PluginRegistry.RequestPermissionsResultListener listener
                : new ArrayList<>(activityBinding.permissionsResultListeners)) {
            if (listener.onRequestPermissionsResult(request.requestCode, permissions, results)) {
                break;
            }
        }
        idle();
    }
}
