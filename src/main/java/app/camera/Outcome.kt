package app.camera

/** The result a callback to the Dart side hands back: kotlin.Result, read as failed/error. */
typealias Outcome = Result<*>

/**
 * True for a failed Result; error is then its exception, otherwise null.
 */
val Outcome.failed: Boolean get() = isFailure

val Outcome.error: Throwable? get() = exceptionOrNull()
