/*
 * Keeps soft references to activities in a list guarded by one lock, and finishes and forgets them
 * all in one call. A reference whose activity was already collected is skipped.
 */
package unnamed

import android.app.Activity
import java.lang.ref.SoftReference

/**
 * Activities that are not the app's own screens (the ad SDK's full-screen pages), recorded by
 * MainApplication, and the flag that an ad was clicked so the next return opens the splash.
 */
object ActivityRefRegistry {
    @JvmField
    val lock = Any()

    @JvmField
    val activityRefs: MutableList<SoftReference<Activity>> = ArrayList()

    @JvmField
    var pendingAdClick: Boolean = false

    /** Finishes every recorded activity that is still alive and forgets them all. */
    @JvmStatic
    fun clearRefs() {
        val refs: List<SoftReference<Activity>>
        synchronized(lock) {
            // The list is copied and emptied under the lock and walked outside it, so finish()
            // leading back to this registry neither waits on the lock nor changes the list being
            // walked.
            refs = ArrayList(activityRefs)
            activityRefs.clear()
        }
        for (ref in refs) {
            val activity = ref.get() ?: continue
            // One failing finish is swallowed so the remaining activities are still finished.
            try {
                if (!activity.isFinishing) activity.finish()
            } catch (_: Throwable) {
            }
            ref.clear()
        }
    }
}
