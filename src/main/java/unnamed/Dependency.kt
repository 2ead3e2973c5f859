package unnamed

import kotlinx.coroutines.sync.Mutex

/**
 * Pairs a mutex with the cache store subscribed to it; subscriber starts as null.
 */
data class Dependency(
    @JvmField val mutex: Mutex,
    @JvmField var subscriber: CachedValueStore? = null
)
