/*
 * Maps between raw completion states and Result: CompletedExceptionally becomes a failure with its
 * cause, any other value a success; toState reverses this.
 */
package unnamed

import kotlin.coroutines.Continuation

@Suppress("UNCHECKED_CAST")
fun <T> recoverResult(result: Any?, continuation: Continuation<T>): Result<T> =
    if (result is CompletedExceptionally) Result.failure(result.cause) else Result.success(result as T)

fun <T> Result<T>.toState(onCancellation: ((cause: Throwable) -> Unit)? = null): Any? =
    exceptionOrNull()?.let { CompletedExceptionally(it) } ?:
        if (onCancellation != null)
            /**
             * A success is wrapped together with its handler only when a handler is given.
             */
            CompletedWithCancellation(getOrNull(), onCancellation) else
            getOrNull()

// The caller is not used here
fun <T> Result<T>.toState(caller: CancellableCaller): Any? =
    exceptionOrNull()?.let { CompletedExceptionally(it) } ?: getOrNull()
