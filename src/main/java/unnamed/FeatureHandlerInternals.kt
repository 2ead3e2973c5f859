// Parked out of FeatureHandler.kt: member methods of the many-role FeatureHandler that copy library
// internals no caller in the project uses: Crashlytics settings parsing (parseSettings with its
// TelemetrySnapshot/GradientColorParser/NetworkState), Crashlytics bundle logging and stack-trace
// trimming (collapseRepeatedFrames), the datatransport scheduler-config producer (get() with
// SchedulerConfigEntry/SchedulerFactory), its Clock (currentTime) and an ad RewardItem
// (getAmount/getType). Kept verbatim; this file stays out of the build.
package unnamed

import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig.Flag
import org.json.JSONObject

/**
 * Its functions keep no state of their own; each works only from its arguments, its receiver or
 * values it builds.
 */
object FeatureHandlerInternals {
    fun logBundleState(bundle: Bundle) {
        Log.isLoggable("FirebaseCrashlytics", 3)
    }

    /**
     * Turns a settings JSON into a TelemetrySnapshot, reading each field with a default when it is
     * absent: cache_duration 3600, upload rate 10.0, backoff base 1.2, backoff step 60 and at most
     * 8 custom exception events.
     */
    fun parseSettings(timeProvider: FeatureHandler, json: JSONObject): TelemetrySnapshot {
        json.optInt("settings_version", 0)
        val cacheDuration = json.optInt("cache_duration", 3600)
        val uploadRate = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val backoffBase = json.optDouble("on_demand_backoff_base", 1.2)
        val backoffStepSeconds = json.optInt("on_demand_backoff_step_duration_seconds", 60)
        val defaultMaxEvents = 8
        // With no session object, the empty JSONObject yields the default, so both branches build
        // GradientColorParser(n, 2), where n is the given value or 8.
        val sessionData = if (json.has("session")) {
            val maxEvents = json.getJSONObject("session").optInt("max_custom_exception_events", defaultMaxEvents)
            GradientColorParser(maxEvents, 2)
        }
        else {
            val emptySession = JSONObject()
            GradientColorParser(emptySession.optInt("max_custom_exception_events", defaultMaxEvents), 2)
        }
        // getJSONObject throws JSONException when features is missing. Inside it, collect_reports
        // defaults to true and the other two flags to false.
        val features = json.getJSONObject("features")
        val featureFlags = NetworkState(features.optBoolean("collect_reports", true), features.optBoolean("collect_anrs", false), features.optBoolean("collect_build_ids", false))
        val expiresAt = if (json.has("expires_at")) {
            json.optLong("expires_at")
        }
        else {
            // times(1000L) widens to Long before multiplying, so the product cannot overflow Int;
            // a cache_duration of 3600 gives the current time plus 3,600,000.
            System.currentTimeMillis() + cacheDuration.times(1000L)
        }
        return TelemetrySnapshot(expiresAt, sessionData, featureFlags, uploadRate, backoffBase, backoffStepSeconds)
    }

    fun getAmount(): Int {
        return 1
    }

    fun getType(): String {
        return "vungle"
    }

    /**
     * Kind 21 reads SystemClock.elapsedRealtime, the time since boot including sleep. Every other
     * kind reads the wall clock, so values from the two kinds are not comparable.
     */
    fun FeatureHandler.currentTime(): Long {
        return when (this.kind){
            21->SystemClock.elapsedRealtime()
            else->System.currentTimeMillis()
        }

    }

    /**
     * Builds one SchedulerConfigEntry per datatransport Priority: DEFAULT gets (30000, 86400000),
     * HIGHEST gets (1000, 86400000) and VERY_LOW gets (86400000, 86400000) with the DEVICE_IDLE
     * flag. It then hands the map and a kind-24 FeatureHandler to a SchedulerFactory.
     */
    fun get(): Any {
        val clock = FeatureHandler(24)
        val map = HashMap<Priority, SchedulerConfigEntry>()
        var priority: Priority = Priority.DEFAULT
        var flags: Set<Flag>? = emptySet<Flag>()
        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        else {
            map.put(priority, SchedulerConfigEntry(30000, 86400000, flags))
            priority = Priority.HIGHEST
            flags = emptySet<Flag>()
            if (flags == null) {
                throw NullPointerException("Null flags")
            }
            else {
                map.put(priority, SchedulerConfigEntry(1000, 86400000, flags))
                priority = Priority.VERY_LOW
                if (emptySet<Flag>() == null) {
                    throw NullPointerException("Null flags")
                }
                else {
                    flags=setOf(Flag.DEVICE_IDLE)
                    if (flags == null) {
                        throw NullPointerException("Null flags")
                    }
                    else {
                        map.put(priority, SchedulerConfigEntry(86400000, 86400000, flags))
                        // Each put adds a distinct key, so this throws only if Priority declares a
                        // value beyond the three configured above.
                        if (map.keys.size < Priority.values().size) {
                            throw IllegalStateException("Not all priorities have been configured")
                        }
                        else {
                            // Kind 24 is not 21, so by currentTime above this handler reads
                            // System.currentTimeMillis.
                            return SchedulerFactory(clock, map)
                        }
                    }
                }
            }
        }
    }

    /**
     * Shortens a stack trace by capping runs of a repeated block of frames. When frame i was last
     * seen at index v, the d = i - v frames from v are compared with the d frames from i. A match
     * copies the block as one unit, for up to nine repeats in a row. Example: block A,B repeated
     * twelve times (24 frames) keeps the first block and nine repeats, 20 frames in all, and drops
     * the last two blocks.
     */
    fun collapseRepeatedFrames(elements: Array<StackTraceElement?>): Array<StackTraceElement?> {
        val visitedLocations = HashMap<StackTraceElement?, Int>()
        val output = arrayOfNulls<StackTraceElement>(elements.size)
        var outputIndex = 0
        var repeatCount = 1
        var i = 0

        while (i < elements.size) {
            var isRepeatedFrame = false
            var incrementIndex = i
            val currentFrame = elements[i]
            val visitedFrameIndex = visitedLocations[currentFrame]

            if (visitedFrameIndex != null) {
                val frameDiff = i - visitedFrameIndex

                // Keeps the comparison inside the array: a block that would run past the end
                // counts as not repeated.
                if (i + frameDiff <= elements.size) {
                    isRepeatedFrame = true

                    for (j in 0 until frameDiff) {
                        if (elements[visitedFrameIndex + j] != elements[i + j]) {
                            isRepeatedFrame = false
                            break
                        }
                    }
                    if (isRepeatedFrame) {
                        incrementIndex = i + frameDiff - 1 // last index of the repeated block
                    }
                }
            }
            if (isRepeatedFrame) {
                // Repeats past the ninth are dropped, yet i still skips past them. repeatCount
                // stays at 10 until a non-repeated frame resets it to 1.
                if (repeatCount < 10) {
                    val copyRange = incrementIndex + 1 - i
                    System.arraycopy(elements, i, output, outputIndex, copyRange)
                    outputIndex += copyRange
                    repeatCount += 1
                }
            } else {

                output[outputIndex] = elements[i]
                outputIndex += 1
                repeatCount = 1
            }
            // Records only the latest index, so the next check compares against the block just
            // seen; a null frame works as a key too.
            visitedLocations[currentFrame] = i
            i = incrementIndex + 1
        }

        val resultFrames = output.copyOfRange(0, outputIndex)
        // Returns the input array itself when nothing was dropped, and a trimmed copy otherwise.
        return if (outputIndex < elements.size) resultFrames else elements
    }
}
