/*
 * Forwards activity resume and pause events to an optional controller held in this shared
 * singleton, passing 1 on a resume and 2 on a pause. When no controller is attached, a resume only
 * raises resumedWithoutController and a pause is dropped. The other callbacks do nothing.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.firebase.sessions.y00uO0000HoO0

object ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    @JvmField
    var sessionController: y00uO0000HoO0? = null

    // Set when an activity resumed before a controller was attached
    @JvmField
    var resumedWithoutController = false

    override fun onActivityResumed(activity: Activity) {
        if (sessionController != null) {
            sessionController?.Q000O00dr000oO(1)
        } else {
            // Nothing in this object clears the flag, so it stays set once any resume arrives
            // without a controller.
            resumedWithoutController = true
        }
    }

    override fun onActivityPaused(activity: Activity) {
        sessionController?.Q000O00dr000oO(2)
    }

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        savedInstanceState: Bundle
    ) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
