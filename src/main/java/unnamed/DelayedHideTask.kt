/*
 * Each kind casts target to its own screen type, so the kind passed in must match that screen or
 * bind throws ClassCastException. An unknown kind does nothing.
 */
package unnamed

import app.dialog3.PlayerBarFragment
import app.dialog3.VideoListFragment
import app.video.VideoPlayActivity

/**
 * Posted to end a wait on a screen. kind 21: the audio tab shows the stored audio library (its
 * spinner goes with it); kind 22: the video tab shows the stored video folder data; kind 5: the
 * video page goes full screen once it has played a while. A stored list that is gone leaves the
 * screen as it is.
 */
class DelayedHideTask(target: Any?, @JvmField val kind: Int) : BaseHolder(target) {
    override fun bind(target: Any?) {
        when (kind) {
            21 -> {
                val fragment = target as PlayerBarFragment? ?: return
                // Reads the shared library under MediaLibrary.lock but hands it to the screen
                // outside the lock, so the lock is held only for the read.
                val library = synchronized(MediaLibrary.lock) { MediaLibrary.audioLibrary } ?: return
                fragment.onPageLoaded(library)
            }
            22 -> {
                val fragment = target as VideoListFragment? ?: return
                val data = synchronized(MediaLibrary.lock) { MediaLibrary.videoFolderData } ?: return
                fragment.setVideos(data)
            }
            5 -> {
                val activity = target as VideoPlayActivity? ?: return
                // Skips an activity that is closing, so full-screen layout is never applied to a
                // page being torn down.
                if (activity.isFinishing || activity.isDestroyed) return
                VideoLayoutHelper.setFullscreen(activity, true)
            }
        }
    }
}
