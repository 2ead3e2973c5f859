package unnamed

import android.content.Intent
import app.download.ui.BaseDownloadActivity
import app.download.ui.TaskResultActivity

/**
 * Opens the task result screen after a download batch, passing count as either the success or the
 * failure number.
 */
internal class ResultNavigator(val activity: BaseDownloadActivity, val count: Int, private val mode: Int) : Runnable {
    override fun run() {
        // Mode 0 reports count successes and no failures; every other mode, including 1, reports
        // zero successes and count failures. Each branch calls checkDownloadPermission before
        // starting the activity.
        if (mode == 0) {
            activity.checkDownloadPermission()
            val intent = Intent(activity, TaskResultActivity::class.java)
            intent.putExtra("extra_num_success", count)
            intent.putExtra("extra_num_failed", 0)
            activity.startActivity(intent)
        } else if (mode == 1) {
            activity.checkDownloadPermission()
            val intent = Intent(activity, TaskResultActivity::class.java)
            intent.putExtra("extra_num_success", 0)
            intent.putExtra("extra_num_failed", count)
            activity.startActivity(intent)
        } else {
            activity.checkDownloadPermission()
            val intent = Intent(activity, TaskResultActivity::class.java)
            intent.putExtra("extra_num_success", 0)
            intent.putExtra("extra_num_failed", count)
            activity.startActivity(intent)
        }
    }
}
