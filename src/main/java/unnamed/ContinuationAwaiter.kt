/*
 * Lets a coroutine park its continuation in _state. await swaps the continuation in for
 * NONE_MARKER through stateUpdater; if _state already holds some other value, it resumes at once
 * instead of suspending.
 */
package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.resume

class ContinuationAwaiter : AtomicStateBase() {
    companion object {
        /**
         * Bound by name to the volatile _state field; renaming or retyping that field breaks the
         * updater at runtime.
         */
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<ContinuationAwaiter, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(
                ContinuationAwaiter::class.java,
                Any::class.java,
                "_state",
            )
    }

    @Volatile
    private var _state: Any? = NONE_MARKER

    suspend fun await() {
        suspendCancellableCoroutine<Unit> { cont ->
            val none = NONE_MARKER
            while (true) {
                if (stateUpdater.compareAndSet(this, none, cont)) break
                // 대기 가능한 상태가 아니면 즉시 재개한다
                if (stateUpdater.get(this) !== none) {
                    cont.resume(Unit)
                    break
                }
            }
        }
    }
}
