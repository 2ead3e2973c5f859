/*
 * Delayed work and a long-click listener for the tools tab fragment. Both act only through the
 * fragment.
 */
package unnamed

import android.content.Intent
import android.view.View
import app.dialog3.DownloadHomeFragment
import app.media.ui.MediaTabPagerActivity
import app.media.ui.MediaTypeTabActivity

/**
 * Delayed work of the tools (home) tab: 0 opens the audio converter, 1 refreshes the tab's ad
 * after it is shown again, 2 opens the video converter and 3 the video-to-audio converter (2 and
 * 3 once media permission was granted).
 */
class HomeRunnable(private val fragment: DownloadHomeFragment, private val mode: Int) : Runnable {
    override fun run() {
        // activity is null once the fragment is detached, so work posted before that is dropped.
        val activity = fragment.activity ?: return
        when (mode) {
            0 -> activity.startActivity(Intent(activity, MediaTabPagerActivity::class.java))
            1 -> fragment.loadAd()
            2 -> activity.startActivity(Intent(activity, MediaTypeTabActivity::class.java).putExtra("extra_type", 10))
            else -> activity.startActivity(Intent(activity, MediaTypeTabActivity::class.java).putExtra("extra_type", 11))
        }
    }
}

/** Long press on the tools tab's title (attached in debug builds only): starts parsing the typed link. */
class HomeLongClickListener(private val fragment: DownloadHomeFragment, private val mode: Int) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // Other modes leave the long press unconsumed by returning false, so the view's default
        // handling runs.
        if (mode != 1) return false
        fragment.startParse()
        return true
    }
}
