package app.update

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import unnamed.UpdateHelper

internal class UpdateResultHandler(
    val listener: UpdateProgressListener,
    val manager: AppUpdateManager
) : (AppUpdateInfo?) -> Unit {

    override fun invoke(info: AppUpdateInfo?) {
        val updateInfo = info!!
        try {
            // Any availability other than 2, or a failing readiness check, ends here without
            // launching anything.
            if (updateInfo.updateAvailability() != 2) return
            UpdateHelper.ensureReady()
        } catch (e: Throwable) {
            return
        }
        // 333 is the request code the activity receives.
        try {
            val activity = listener.activity
            UpdateHelper.ensureReady()
            // the update flow is launched only once per info object
            manager.startUpdateFlowForResult(updateInfo, AppUpdateType.IMMEDIATE, activity, 333)
        } catch (e: Throwable) {
            // launch failures are ignored
        }
    }

}
