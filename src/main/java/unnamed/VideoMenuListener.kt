/*
 * Lets a menu host implement only the video-named methods, because every MediaMenuListener
 * callback has a default that forwards to one of them. showVideoInfo is the one method no forward
 * reaches.
 */
package unnamed

/**
 * The host of a video row's menu (MediaActionBottomSheet in video mode, the add-to-playlist and
 * new-playlist dialogs): each row of the sheet reaches the video action of the same meaning.
 */
interface VideoMenuListener : MediaMenuListener {
    fun showVideoInfo(video: MediaItem5)
    fun renameVideo(video: MediaItem5)
    fun shareVideoExternal(bean: MediaItem5)
    fun repostVideo(bean: MediaItem5)
    fun showVideoDetails(bean: MediaItem5)
    fun requestDeleteVideo(video: MediaItem5)
    fun showVideoSheet(video: MediaItem5)
    fun showVideoActions(bean: MediaItem5)
    fun openVideoPlayer(bean: MediaItem5)
    fun openVideoWithApp(bean: MediaItem5)

    override fun share(item: MediaItem5) = shareVideoExternal(item)
    override fun repost(item: MediaItem5) = repostVideo(item)
    override fun rename(item: MediaItem5) = renameVideo(item)
    override fun showProperties(item: MediaItem5) = showVideoDetails(item)
    override fun delete(item: MediaItem5) = requestDeleteVideo(item)
    /**
     * convert, addToPlaylist, removeFromPlaylist and videoToAudio reach openVideoWithApp,
     * showVideoSheet, showVideoActions and openVideoPlayer. Those four implementations therefore
     * decide what these rows do.
     */
    override fun convert(item: MediaItem5) = openVideoWithApp(item)
    override fun addToPlaylist(item: MediaItem5) = showVideoSheet(item)
    override fun removeFromPlaylist(item: MediaItem5) = showVideoActions(item)
    override fun videoToAudio(item: MediaItem5) = openVideoPlayer(item)
}
