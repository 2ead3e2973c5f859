/*
 * Builds supervisor jobs and runs supervisor scopes. supervisorScope suspends the caller and runs
 * block in a SupervisorScopeCoroutine built from the caller's context and continuation. The hidden
 * variant keeps the JVM name SupervisorJob with a Job return type.
 */
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

public fun SupervisorJob(parent: Job? = null): CoroutineJob = SupervisorJobImpl(parent)

public suspend fun <R> supervisorScope(block: suspend ScopeBuilder.() -> R): R {
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        val coroutine = SupervisorScopeCoroutine(uCont.context, uCont)
        VideoMediaUtils.runInScopeAndComplete(coroutine, coroutine, block)
    }
}

@Deprecated(
    level = DeprecationLevel.HIDDEN,
    message = "Since 1.2.0, binary compatibility with versions <= 1.1.x"
) // Exists for binary compatibility with 1.1.x
@JvmName("SupervisorJob")
public fun SupervisorJobCompat(parent: Job? = null): Job = SupervisorJob(parent)
