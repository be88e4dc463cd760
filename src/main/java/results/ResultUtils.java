package results;

import kotlin.Result;

public final class ResultUtils {
    /**
     * The throwable of a failed Kotlin Result value, or null for a successful one.
     */
    public static Throwable exceptionOf(Object result) {
        // Any object that is not a Result.Failure, null included, gives null.
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
