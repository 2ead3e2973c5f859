/*
 * Both functions hand their arguments to VideoPlayerActivity through its static pending fields and
 * then start it with a plain Intent that carries no extras. Each function writes all eight pending
 * fields before startActivity, so nothing from an earlier launch is left behind. openVideoPlayer
 * sends a local playlist with no download button, and playOnlineVideo sends a single stream marked
 * downloadable.
 */
package unnamed

import android.content.Context
import android.content.Intent
import app.audioplayer.VideoPlayerActivity

/** Plays saved downloaded videos in the video player, starting at position of items. */
fun openVideoPlayer(context: Context, items: List<MediaItem3>, position: Int) {
    VideoPlayerActivity.pendingItems.clear()
    VideoPlayerActivity.pendingItems.addAll(items)
    VideoPlayerActivity.pendingStartIndex = position
    VideoPlayerActivity.pendingIsStream = false
    VideoPlayerActivity.pendingDownloadable = false
    VideoPlayerActivity.pendingVideoInfo = null
    // getOrNull keeps an out-of-range position from throwing. With 3 items and position 5, both
    // the title and the path become "", while pendingStartIndex still holds 5.
    VideoPlayerActivity.pendingTitle = items.getOrNull(position)?.title ?: ""
    VideoPlayerActivity.pendingPath = items.getOrNull(position)?.path ?: ""
    VideoPlayerActivity.pendingSourceKind = ""
    context.startActivity(Intent(context, VideoPlayerActivity::class.java))
}

/**
 * Plays an online video of the explore feed or search results as a stream (its play URL), with
 * the download button shown.
 */
fun playOnlineVideo(context: Context, item: VideoInfo3) {
    VideoPlayerActivity.pendingItems.clear()
    // The list is emptied and the start index is 0, so the single video comes only through
    // pendingVideoInfo.
    VideoPlayerActivity.pendingStartIndex = 0
    VideoPlayerActivity.pendingVideoInfo = item
    VideoPlayerActivity.pendingIsStream = true
    VideoPlayerActivity.pendingDownloadable = true
    VideoPlayerActivity.pendingTitle = item.playUrl
    VideoPlayerActivity.pendingPath = item.name
    VideoPlayerActivity.pendingSourceKind = "vcc"
    context.startActivity(Intent(context, VideoPlayerActivity::class.java))
}
