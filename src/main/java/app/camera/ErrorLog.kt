package app.camera

import android.util.Log

/** Logs a callback to the Dart side that came back failed. */
object ErrorLog {
    fun report(method: String, error: Throwable) {
        // The throwable is passed along so its stack trace reaches the log.
        Log.e("ErrorLog", "$method failed", error)
    }
}
