/*
 * Completable deferred value built on the coroutines job machinery. complete and
 * completeExceptionally both go through makeCompleting, and await, getCompleted and onAwait all
 * read that single completion state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")

package unnamed

import kotlinx.coroutines.JobSupport

/**
 * Concrete implementation of [CompletableResult].
 */
class CompletableDeferredImpl(parent: JobHandle?) : JobSupport(true), CompletableResult {
    /**
     * Links this job to parent before any completion can happen.
     */
    init { initParentJob(parent) }
    override val onCancelComplete: Boolean get() = true
    override val onAwait: AwaitClause get() = onAwaitInternal as AwaitClause
    override suspend fun await(): Any? = awaitInternal()
    override fun getCompleted(): Any? = getCompletedInternal()

    override fun complete(value: Any?): Boolean = makeCompleting(value)

    override fun completeExceptionally(exception: Throwable): Boolean =
        makeCompleting(ExceptionalCompletion(exception))
}
