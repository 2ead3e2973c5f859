/*
 * Stores the app's FirebaseAnalytics as the payload of CrashReportingTask.EMPTY_INSTANCE, and
 * keeps any payload that is already set.
 */
package app.util

import com.google.firebase.analytics.FirebaseAnalytics
import unnamed.ContextHolder
import unnamed.CrashReportingTask

/** Makes sure crash breadcrumbs have an analytics sink: the app's FirebaseAnalytics, once. */
object ImpressionTracker {
    @JvmStatic
    fun registerDefault() {
        val holder = CrashReportingTask.EMPTY_INSTANCE
        if (holder.payload != null) return
        // If there is no app context yet, payload stays null, so a later call tries again.
        val context = ContextHolder.getAppContext() ?: return
        holder.payload = FirebaseAnalytics.getInstance(context)
    }
}
