package camera.recorder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

/**
 * A screen started for a result (pick a contact, insert a new one). The activity result with this
 * request code answers the call with the chosen contact's id, or null when cancelled.
 */
public final class ActivityRequest implements PluginRegistry.ActivityResultListener {
    public final int requestCode;
    public final MethodChannel.Result result;

    public ActivityRequest(int requestCode, MethodChannel.Result result) {
        this.requestCode = requestCode;
        this.result = result;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other codes are left for other pending requests.
        if (requestCode != this.requestCode) {
            return false;
        }
        // A cancelled screen, or one that returns no data or no URI, answers null.
        Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        result.success(uri != null ? uri.getLastPathSegment() : null);
        return true;
    }
}
