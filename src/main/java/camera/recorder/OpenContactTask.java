package camera.recorder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import io.flutter.plugin.common.MethodChannel;

/**
 * Kind 1 (the only one): shows the contact screen for contactUri, then answers null without
 * waiting for it to close.
 */
public final class OpenContactTask implements Runnable {
    public final Activity activity;
    public final Uri contactUri;
    public final ContactsHandler handler;
    public final MethodChannel.Result result;
    public final int kind;

    public OpenContactTask(Activity activity, Uri contactUri, ContactsHandler handler, MethodChannel.Result result, int kind) {
        this.activity = activity;
        this.contactUri = contactUri;
        this.handler = handler;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Not started for a result, so nothing waits for the screen. If startActivity throws, the
        // success below is not sent.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, contactUri));
        handler.success(result, null);
    }
}
