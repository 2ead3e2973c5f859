package unnamed

import android.os.StrictMode
import androidx.fragment.app.FragmentActivity
import app.dialog3.ExploreFragment

// Runs one of several deferred actions, selected by taskId, on the given receiver and payload.
class TaskRunnable(val taskId: Int, val receiver: Any?, val payload: Any?) :
    Runnable {
    /**
     * Each taskId expects a fixed receiver and payload type, and a mismatched pair throws
     * ClassCastException when run.
     */
    override fun run() {
        when (taskId) {
            16 -> {
                val factory = receiver as NamedThreadFactory
                // The priority and StrictMode policy apply to the calling thread and stay in
                // effect after the payload returns.
                android.os.Process.setThreadPriority(factory.priority)
                factory.threadPolicy?.apply {
                    StrictMode.setThreadPolicy(this)
                }
                (payload as Runnable).run()
            }

            25 ->{
                val activity = receiver as FragmentActivity
                val fragment = payload as ExploreFragment
                // The flag is cleared before the fragment refreshes.
                PrefsStore.putBoolean(activity, "mnxzcvjabui23vre35", false)
                fragment.updateSearchBreathe()
            }
            // The other kinds ran library-internal steps (see TaskRunnableInternals.kt); nothing
            // in the app builds them.
            else -> throw IllegalStateException("no runner for task kind $taskId")
        }
    }
}
