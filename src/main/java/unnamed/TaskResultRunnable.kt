/*
 * Runnables posted once downloads were queued: each first calls back into its screen
 * (checkAndOpenDownload or checkDownloadPermission), then opens the result screen through
 * AppUtils.openResultScreen with an added count and a failed count. The three differ only in which
 * screen they call back and how the two counts are formed.
 */
package unnamed

import android.app.Activity
import app.dialog3.DownloadHomeFragment
import app.download.ui.BaseDownloadActivity

/**
 * Opens the queue-result screen after downloads were queued from the home tab (an interstitial
 * may show first): kind 0 reports count as added, kinds 1 and 2 as failed.
 */
class TaskResultRunnable(
    private val fragment: DownloadHomeFragment,
    private val activity: Activity,
    private val count: Int,
    private val kind: Int,
) : Runnable {
    override fun run() {
        fragment.checkAndOpenDownload()
        // Kind 0 passes count as added with none failed, so count 3 gives (3, 0); any other kind,
        // not just 1 or 2, gives (0, 3).
        if (kind == 0) AppUtils.openResultScreen(activity, count, 0)
        else AppUtils.openResultScreen(activity, 0, count)
    }
}

/** As TaskResultRunnable, for a queue where some tasks were added and some failed. */
class PartialFailRunnable(
    private val fragment: DownloadHomeFragment,
    private val activity: Activity,
    private val success: Int,
    private val failed: Int,
) : Runnable {
    override fun run() {
        fragment.checkAndOpenDownload()
        AppUtils.openResultScreen(activity, success, failed)
    }
}

/** The browser/download screens' counterpart of PartialFailRunnable. */
class TaskAddedRunnable(
    private val activity: BaseDownloadActivity,
    private val success: Int,
    private val failed: Int,
) : Runnable {
    override fun run() {
        activity.checkDownloadPermission()
        AppUtils.openResultScreen(activity, success, failed)
    }
}
