package unnamed

/** The state of a computation that ended with [cause]. */
open class CompletedExceptionally(@JvmField val cause: Throwable)
