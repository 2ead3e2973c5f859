/*
 * One process-wide map, locked for each check, keeps the elapsed-realtime of each key's last
 * accepted click. Every public method goes through isThrottled, so all of them share the same
 * windows.
 */
package unnamed

import android.os.SystemClock

/**
 * Drops repeated clicks: a key accepted at time t blocks the same key until t + window ms.
 * isBlocked/isKeyBlocked/isThrottled answer true for a click to drop; isAllowed/allow/tryAcquire
 * answer true for a click to handle. An accepted click starts a new window for its key.
 */
object ClickThrottle {
    const val DEFAULT_WINDOW = 1000L

    /**
     * Entries are never removed, so the map gains one entry per distinct key.
     */
    private val lastAccepted = HashMap<String, Long>()

    @JvmStatic
    @Synchronized
    fun isThrottled(window: Long, key: String): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastAccepted[key]
        // With window 1000 and an accepted click at 5000, a click at 5600 (difference 600) is
        // blocked. One at 6000 (difference 1000) is accepted and restarts the window. A blocked
        // click does not extend the window, and a window of zero or less never blocks.
        if (last != null && now - last in 0 until window) return true
        lastAccepted[key] = now
        return false
    }

    @JvmStatic
    fun isBlocked(window: Long, key: String): Boolean = isThrottled(window, key)

    @JvmStatic
    fun isKeyBlocked(key: String): Boolean = isThrottled(DEFAULT_WINDOW, key)

    @JvmStatic
    fun isAllowed(key: String): Boolean = !isThrottled(DEFAULT_WINDOW, key)

    @JvmStatic
    fun allow(window: Long, key: String): Boolean = !isThrottled(window, key)

    @JvmStatic
    fun tryAcquire(window: Long, key: String): Boolean = !isThrottled(window, key)
}
