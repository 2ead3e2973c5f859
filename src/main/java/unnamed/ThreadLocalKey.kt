package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * As a data class, keys wrapping the same ThreadLocal are equal and find the same context element.
 */
data class ThreadLocalKey(@JvmField val threadLocal: ThreadLocal<*>) : CoroutineContext.Key<ThreadLocalElement<*>>
