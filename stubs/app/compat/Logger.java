// Stand-in for CameraX's Logger (a wrapper over android.util.Log).
package app.compat;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    /**
     * Always logs here; CameraX's Logger checks log levels first.
     */
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message, Throwable cause) {
        Log.w(tag, message, cause);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
