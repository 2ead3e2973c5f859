/*
 * Starts coroutines and switches their context on top of kotlinx.coroutines. launch and async
 * merge the given context into the scope, build a lazy or an active coroutine depending on the
 * start mode, and then start it with the block. withContext compares the merged context with the
 * caller's and runs the block in one of three ways: in place, in place with the thread context
 * swapped, or through the dispatcher.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DispatchedCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.newCoroutineContext

// 未决定状态
private const val UNDECIDED: Int = 0

// 挂起状态
private const val SUSPENDED: Int = 1

// 已恢复状态
private const val RESUMED: Int = 2

fun launch(
    scope: ScopeBuilder,
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend ScopeBuilder.() -> Unit
): Job {
    val newContext = scope.newCoroutineContext(context)
    // A lazy start gets a coroutine that holds the block so it can run later, and every other
    // start mode gets one created active.
    val coroutine =
        if (start.isLazy)
            CoroutineStarter(newContext, block) else
            StandardCoroutine(
                newContext,
                active = true
            )
    coroutine.start(start, coroutine, block)
    return coroutine
}

fun <T> async(
    scope: ScopeBuilder,
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend ScopeBuilder.() -> T
): Deferred<T> {

    val newContext = scope.newCoroutineContext(context)
    val coroutine = if (start.isLazy)
        LazyDeferredCoroutine(newContext, block) else
        DeferredCoroutine<T>(newContext, active = true)
    coroutine.start(start, coroutine, block)
    return coroutine
}

/**
 * Lets a dispatcher be called with a block, as in dispatcher { ... }, which is the same as
 * withContext(dispatcher, block).
 */
suspend inline operator fun <T> CoroutineDispatcher.invoke(
    noinline block: suspend ScopeBuilder.() -> T
): T = withContext(this, block)

suspend fun <T> withContext(
    context: CoroutineContext,
    block: suspend ScopeBuilder.() -> T
): T {
    // The lambda returns either the block's result, with no suspension, or the suspension marker,
    // in which case uCont is resumed later.
    return suspendCoroutineUninterceptedOrReturn(
        fun(
            uCont: Continuation<T>
        ): Any? {

            // 当前协程上下文
            val oldContext: CoroutineContext = uCont.context
            // 将新上下文添加到旧协程上下文上，合并成新的协程上下文
            val newContext: CoroutineContext = oldContext.newCoroutineContext(context)
            // 确保协程是活跃的
            newContext.ensureActive()

            // 如果两个协程上下文一致，则说明处于同一个调度器，即不需要线程调度
            if (newContext === oldContext) {
                val coroutine = UndispatchedCoroutine(
                    newContext,
                    uCont
                )

                return runInScopeAndComplete(
                    scope = coroutine,
                    intercepted = coroutine,
                    block = block
                )
            }

            val interceptor = ContinuationInterceptor.Key
            // 如果协程调度器一致， 则只需要在当前线程调度协程code block
            if (newContext[interceptor] == oldContext[interceptor]) {
                val coroutine = ThreadContextCoroutine(
                    newContext,
                    uCont
                )

                // This reads the coroutine's own context, which shadows the merged one, so the
                // update and the restore use the same object.
                val newContext = coroutine.context
                val oldValue: Any? = updateThreadContext(newContext, null)
                try {
                    return runInScopeAndComplete(
                        scope = coroutine,
                        intercepted = coroutine,
                        block = block
                    )
                } finally {
                    // This runs in finally so the thread's previous context values come back even
                    // when the block throws.
                    restoreThreadContext(newContext, oldValue)
                }
            }

            // 不同Context,不同线程调度。新建一个 context 的协程，并通过调度器启动当前 block
            val coroutine = DispatchedCoroutine(
                newContext,
                uCont
            )

            coroutine.start(CoroutineStart.DEFAULT, coroutine, block)

            // getResult supplies either the finished value or the suspension marker to the
            // enclosing suspendCoroutineUninterceptedOrReturn.
            return coroutine.getResult()
        }
    )
}
