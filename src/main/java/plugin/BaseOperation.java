package plugin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.concurrent.ExecutorService;

/**
 * One method-channel operation. execute runs off the main thread; replies are posted to the
 * main-thread handler, where the channel expects them.
 */
public abstract class BaseOperation {
    public final Context context;
    public final ExecutorService executor;
    /**
     * Bound to the main looper when the object is built, so posts reach the main thread from
     * whichever executor thread calls success or error.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Starts the settings screens. Every intent started through it carries FLAG_ACTIVITY_NEW_TASK,
     * so the application context serves until an activity is attached.
     */
    public Context activity;

    public BaseOperation(Context context, ExecutorService executor) {
        this.context = context;
        this.executor = executor;
        // Until an activity is attached, screens start from the application context, which works
        // only because every intent carries FLAG_ACTIVITY_NEW_TASK.
        this.activity = context;
    }

    public abstract void execute(MethodCall call, MethodChannel.Result result) throws Exception;

    public final void success(MethodChannel.Result result, Object value) {
        // Posted rather than called directly, because execute runs off the main thread.
        handler.post(() -> result.success(value));
    }

    public final void error(MethodChannel.Result result, String message) {
        // Every failure uses the single code "flutter_contacts_error"; the message carries the
        // detail, and details are always null.
        handler.post(() -> result.error("flutter_contacts_error", message, null));
    }
}
