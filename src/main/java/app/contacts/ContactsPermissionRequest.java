package app.contacts;

import android.content.pm.PackageManager;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

/**
 * A runtime-permission request; callback is its request code. The permission result with that
 * code answers the call with "granted" when every permission was granted, else "denied".
 */
public final class ContactsPermissionRequest implements PluginRegistry.RequestPermissionsResultListener {
    public final int callback;
    public final MethodChannel.Result result;

    public ContactsPermissionRequest(int callback, MethodChannel.Result result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A different code belongs to another request. Returning false lets the plug-in keep
        // looking.
        if (requestCode != callback) {
            return false;
        }
        // Empty grantResults, as when the dialog is interrupted, counts as denied.
        boolean granted = grantResults.length > 0;
        for (int grant : grantResults) {
            // A single denial among several permissions makes the whole request "denied".
            granted &= grant == PackageManager.PERMISSION_GRANTED;
        }
        result.success(granted ? "granted" : "denied");
        return true;
    }
}
