/*
 * Every action has an empty default body, so a host overrides only the rows it shows; the
 * MediaItem5 or MediaItem2 overload is picked by the item's static type at the call site.
 */
package unnamed

/**
 * The host of a MediaActionBottomSheet: one call per row of the sheet, for a video (MediaItem5,
 * sheet mode 0) or an audio (MediaItem2, mode 1). A host overrides the actions its mode offers;
 * mode 1 has no repost, playlist or video-to-audio rows.
 */
interface MediaMenuListener {
    fun share(item: MediaItem5) {}
    fun share(item: MediaItem2) {}
    fun repost(item: MediaItem5) {}
    fun repost(item: MediaItem2) {}
    fun rename(item: MediaItem5) {}
    fun rename(item: MediaItem2) {}
    fun showProperties(item: MediaItem5) {}
    fun showProperties(item: MediaItem2) {}
    fun delete(item: MediaItem5) {}
    fun delete(item: MediaItem2) {}
    fun convert(item: MediaItem5) {}
    fun convert(item: MediaItem2) {}
    fun addToPlaylist(item: MediaItem5) {}
    fun addToPlaylist(item: MediaItem2) {}
    fun removeFromPlaylist(item: MediaItem5) {}
    fun removeFromPlaylist(item: MediaItem2) {}
    /**
     * The only action without a MediaItem2 overload.
     */
    fun videoToAudio(item: MediaItem5) {}
}
