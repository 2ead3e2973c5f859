/*
 * Adds reload, playback and tick callbacks to the item-click and file-change listeners it extends.
 */
package unnamed

/** The playlist tab: reload requests and the media of a playlist to play. */
interface PlaylistViewCallback : OnItemChildClickListener, FileChangeListener {
    fun onReload()
    fun playItems(items: List<MediaItem5>)
    fun onTickIgnored(what: Int, time: Long)
}
