package unnamed

import com.google.firebase.sessions.api.SessionSubscriber
import kotlinx.coroutines.sync.Mutex

/**
 * Pairs a mutex with the session subscriber registered under it; subscriber starts as null.
 */
data class Dependency(
    @JvmField val mutex: Mutex,
    @JvmField var subscriber: SessionSubscriber? = null
)
