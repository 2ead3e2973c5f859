package app.update

import unnamed.UpdateHelper
import unnamed.UpdateInfo
import unnamed.UpdateManager

internal class UpdateResultHandler(
    val listener: UpdateProgressListener,
    manager: UpdateManager
) : (UpdateInfo?) -> Unit {

    override fun invoke(info: UpdateInfo?) {
        val updateInfo = info!!
        try {
            // Any availability other than 2, or a failing readiness check, ends here without
            // launching anything.
            if (updateInfo.updateAvailability != 2) return
            UpdateHelper.ensureReady()
        } catch (e: Throwable) {
            return
        }
        // Without a pending intent nothing is launched; 333 is the request code the activity
        // receives.
        updateInfo.pendingIntent?.let { pendingIntent ->
            try {
                val activity = listener.activity
                UpdateHelper.ensureReady()
                // the update flow is launched only once per info object
                if (!updateInfo.intentLaunched) {
                    updateInfo.intentLaunched = true
                    activity.startIntentSenderForResult(pendingIntent.intentSender, 333, null, 0, 0, 0, null)
                }
            } catch (e: Throwable) {
                // launch failures are ignored
            }
        }
    }

}
