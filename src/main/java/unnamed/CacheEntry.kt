/*
 * A mutable record of a cached value, its store time and its key; a new entry holds null, 0 and
 * null until they are set.
 */
package unnamed

/** One parse result kept in [EntryCache]: the value, when it was stored and the url it is for. */
class CacheEntry {
    @JvmField var value: Any? = null
    @JvmField var timestamp: Long = 0L
    @JvmField var key: String? = null
}
