/*
 * Hands a video list to VideoPlayerActivity through its static pending fields and then starts it.
 */
package unnamed

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.audioplayer.VideoPlayerActivity

/** Starts the local video player on a list of videos, at one of them. */
object VideoPlayerLauncher {
    /**
     * The player reads its session from VideoPlayerActivity's pending fields at start, so they are
     * all set (a local session: not a stream, nothing to download) before startActivity.
     */
    @JvmStatic
    fun start(activity: FragmentActivity, list: List<MediaItem5>, index: Int) {
        // An empty list starts nothing and leaves the pending fields as they were.
        if (list.isEmpty()) return
        // An index outside the list falls back to the first video: index 7 on three videos starts
        // at 0.
        val at = if (index in list.indices) index else 0
        // Clearing first keeps videos of an earlier session out of the new queue.
        VideoPlayerActivity.pendingItems.clear()
        VideoPlayerActivity.pendingItems.addAll(list)
        VideoPlayerActivity.pendingStartIndex = at
        VideoPlayerActivity.pendingTitle = list[at].getDisplayName()
        VideoPlayerActivity.pendingPath = list[at].getPath()
        VideoPlayerActivity.pendingIsStream = false
        VideoPlayerActivity.pendingDownloadable = false
        VideoPlayerActivity.pendingVideoInfo = null
        VideoPlayerActivity.pendingSourceKind = ""
        activity.startActivity(Intent(activity, VideoPlayerActivity::class.java))
    }
}
