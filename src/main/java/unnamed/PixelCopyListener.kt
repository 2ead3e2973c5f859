/*
 * Receives PixelCopy's asynchronous result and routes it to the player screen without keeping that
 * screen alive.
 */
package unnamed

import android.view.PixelCopy
import app.audioplayer.VideoPlayerActivity
import java.lang.ref.SoftReference
import q.p.x.v.u.w.ng.R

/**
 * Result of copying the player's SurfaceView into the screenshot bitmap: a good copy is saved, a
 * failed one is dropped with the error tip. The player is held softly; once gone nothing happens.
 */
class PixelCopyListener(private val activityRef: SoftReference<VideoPlayerActivity>) :
    PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        val activity = activityRef.get() ?: return
        // A closing or destroyed screen gets neither the save nor the tip.
        if (activity.isFinishing || activity.isDestroyed) return
        if (copyResult == PixelCopy.SUCCESS) {
            activity.saveScreenshot()
        } else {
            // Any failure code, such as a timeout, frees the bitmap before the tip is shown.
            activity.recycleScreenshot()
            activity.showToast(R.string.tips_do_screenshot_error, true)
        }
    }
}
