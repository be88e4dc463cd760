// Stands in for AndroidX ActivityCompat's runtime-permission helpers.
package app.binder;

import android.app.Activity;
import android.content.Context;

public final class PermissionRequests {
    public static int checkPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * Empty permission names are not rejected here, unlike ActivityCompat.
     */
    public static void request(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
