/*
 * Callback that holds the search activity softly, so a destroyed screen is not kept alive. A
 * cleared reference turns the callback into a no-op.
 */
package unnamed

import app.search.SearchActivity
import java.lang.ref.SoftReference

/**
 * Disclaimer listener of the search screen, held softly: accepting sets the "accepted" flag
 * (later taps play at once) and plays or resolves the chosen video.
 */
class ImageClickListener(private val ref: SoftReference<SearchActivity>) : AdapterCallback {
    override fun onPlayAuthorized(bean: VideoInfo3) {
        val activity = ref.get() ?: return
        PrefsStore.putBoolean(activity, "mvirnbri22oen", true)
        activity.playOrFetch(bean)
    }
}
