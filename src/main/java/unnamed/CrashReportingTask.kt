/*
 * Implements both the RxJava Consumer and Function interfaces, so one class can sit at either
 * stage of a stream. Which role an instance plays depends on the constructor used and on the
 * fields set on it later.
 */
package unnamed

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * Small many-role helper (the project's style), picked by how it was built:
 * - (source, 21): error consumer of a download task's stream: the task has already marked itself
 *   failed and told its listeners, so the error is only reported.
 * - (value): map step that, once the request before it has answered, hands on the captured value.
 * - [EMPTY_INSTANCE]: holds the app's FirebaseAnalytics in [payload] and logs analytics events
 *   through it ([logAnalyticsEvent]).
 * - [future]: the future a queued callable completes (see TaskRunnable kind 18).
 */
class CrashReportingTask(@JvmField var source: Any?, @JvmField val kind: Int) : Consumer<Any>, Function<Any, Any> {
    @JvmField var payload: Any? = null
    @JvmField var future: Any? = null

    constructor(value: Any?) : this(value, -1)

    constructor() : this(null, 0)

    override fun accept(value: Any) {
        // A value that is not a Throwable is passed on as null rather than cast.
        Analytics.logError(value as? Throwable)
    }

    /**
     * Ignores the response and returns the captured source. It throws if source is null.
     */
    override fun apply(response: Any): Any = source!!

    /** Logs an analytics event ("_ae") with the given parameters. */
    fun logAnalyticsEvent(bundle: Bundle?) {
        (payload as? FirebaseAnalytics ?: EMPTY_INSTANCE.payload as? FirebaseAnalytics)?.logEvent("_ae", bundle)
    }

    companion object {
        /**
         * Shared instance whose payload is the fallback analytics client when an instance has none
         * of its own.
         */
        @JvmField
        val EMPTY_INSTANCE = CrashReportingTask()
    }
}
