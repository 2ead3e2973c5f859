/*
 * Only save can assign cachedItems, so every change passes through the lock that readers also
 * take.
 */
package unnamed

import app.playlist.model.PlaylistItem

/**
 * The last playlist list a screen loaded or changed, shared with the bottom sheets that offer
 * "add to playlist". Readers copy it while holding [lock].
 */
object PlaylistCache {
    @JvmField
    val lock = Any()

    @JvmStatic
    var cachedItems: ArrayList<PlaylistItem>? = null
        private set

    /** Replaces the cached list with a copy of [items]. */
    @JvmStatic
    fun save(items: List<PlaylistItem>?) {
        synchronized(lock) {
            // Copying keeps later changes to the caller's list out of the cache; a null argument
            // clears it.
            cachedItems = if (items == null) null else ArrayList(items)
        }
    }
}
