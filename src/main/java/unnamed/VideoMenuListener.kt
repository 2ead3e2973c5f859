package unnamed

/** Actions of the menu sheet of one video row (MediaActionBottomSheet in video mode). */
interface VideoMenuListener {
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
}
