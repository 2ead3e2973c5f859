/*
 * Wraps the parsed entries, with data starting as an empty list. isCached starts false, and
 * refresh is the only method here that turns it true.
 */
package unnamed

/**
 * The entries of a parsed video page. [isCached] tells a result reused from the parse cache from a
 * fresh one; [refresh] marks a cached result as reused.
 */
class VideoEntryHolder {
    @JvmField var data: ArrayList<VideoEntry> = ArrayList()
    @JvmField var isCached: Boolean = false

    fun refresh() {
        isCached = true
    }
}
