/*
 * Sends numbered events to analytics and reported errors to crash reporting. Each call is wrapped
 * so that a failure only logs a warning and never throws.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The app's event logger: event ids go to FirebaseAnalytics as "event_<id>" with their bundle;
 * errors go to Crashlytics. Nothing is sent before ContextHolder holds the application context.
 */
object Analytics {
    private const val TAG = "Analytics"

    @JvmStatic
    fun eventName(id: Int): String = "event_$id"

    @JvmStatic
    fun logEvent(id: Int, params: Bundle?) {
        // Before the context is set, the event is dropped without any log.
        val context = ContextHolder.getAppContext() ?: return
        try {
            FirebaseAnalytics.getInstance(context).logEvent(eventName(id), params)
        } catch (t: Throwable) {
            Log.w(TAG, "event $id not logged", t)
        }
    }

    @JvmStatic
    fun logError(error: Throwable?) {
        if (error == null) return
        // Logged locally first, so the error still shows when Crashlytics cannot record it.
        Log.e(TAG, "reported error", error)
        try {
            FirebaseCrashlytics.getInstance().recordException(error)
        } catch (t: Throwable) {
            Log.w(TAG, "error not recorded", t)
        }
    }
}
