/*
 * Holds a process-wide map of cache entries by key, shared across callers and touched only inside
 * the shared lock. putEntry ignores empty keys, and removeExpired prunes entries by their
 * timestamp.
 */
package unnamed

abstract class EntryCache {
    companion object {
        @JvmField
        val entries = HashMap<String, CacheEntry>()
        @JvmField
        val lock = Any()

        @JvmStatic
        fun putEntry(key: String?, entry: CacheEntry) {
            if (MediaUtils.isEmpty(key)) {
                return
            }
            synchronized(lock) {
                entries[key!!] = entry
            }
        }

        // Drops entries older than one minute
        @JvmStatic
        fun removeExpired() {
            synchronized(lock) {
                val now = System.currentTimeMillis()
                // Iterates over a copy of the keys so that entries can be removed from the map
                // inside the loop.
                val keys = ArrayList<String>(entries.keys)
                for (k in keys) {
                    val entry = entries[k]
                    val elapsed = now - (entry?.timestamp ?: 0L)
                    if (elapsed > 60_000L) {
                        entries.remove(k)
                    }
                }
            }
        }
    }
}
