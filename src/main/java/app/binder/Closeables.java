package app.binder;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public abstract class Closeables {
    /**
     * Closes the resource without hiding the exception that ended its use: a throwable from
     * close is added to cause as suppressed; with a null cause it propagates.
     */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        // Call from a finally block, passing the exception caught in the body, or null if there
        // was none.
        CloseableKt.closeFinally(closeable, cause);
    }
}
