package camera.recorder;

import android.content.Intent;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

/**
 * The contact editor started for a result; the call is answered with null once the editor
 * returns.
 */
public final class EditRequest implements PluginRegistry.ActivityResultListener {
    public final int requestCode;
    public final MethodChannel.Result result;

    public EditRequest(int requestCode, MethodChannel.Result result) {
        this.requestCode = requestCode;
        this.result = result;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request's code is consumed.
        if (requestCode != this.requestCode) {
            return false;
        }
        // Answers null whatever resultCode is, a cancel included.
        result.success(null);
        return true;
    }
}
