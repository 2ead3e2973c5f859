package unnamed

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

class DelayedTaskScheduler {
    /**
     * Bound to the main looper, so every runnable runs on the main thread whichever thread
     * schedules it.
     */
    private val handler = Handler(/* looper = */ Looper.getMainLooper())

    /**
     * Calculates [SystemClock.uptimeMillis] with added milliseconds.
     *
     * @param delayMillis Milliseconds of delay added to [SystemClock.uptimeMillis].
     * @return The time to be passed into [Handler.postAtTime] to run the code after some delay.
     */
    private fun calculateTime(delayMillis: Long): Long {
        // Uptime stops during deep sleep, so sleep does not count toward the delay. Example:
        // uptime 10000 plus delay 500 gives 10500.
        return SystemClock.uptimeMillis() + delayMillis
    }

    /**
     * Removes all pending callbacks and messages posted with the given tag.
     *
     * @param tag Tag the callbacks were posted with.
     */
    fun cancel(tag: String) {
        // Matches posts whose token is this tag by reference, so pass the same String instance
        // used when scheduling.
        handler.removeCallbacksAndMessages(tag)
    }

    /** Removes all pending callbacks and messages. */
    fun cancelAll() {
        // A null token removes every pending post on this handler, tagged or not.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Posts a [Runnable] to run after a delay.
     * @param runnable Instance of [Runnable].
     * @param tag Tag the runnable is posted with, used by [cancel].
     * @param delayMillis Milliseconds of delay added to [SystemClock.uptimeMillis].
     */
    fun schedule(
        runnable: Runnable,
        tag: String,
        delayMillis: Long,
    ) {
        handler.postAtTime(runnable, tag, calculateTime(delayMillis))
    }

    /**
     * Posts a [Runnable] to run after a delay.
     * @param runnable Instance of [Runnable].
     * @param delayMillis Milliseconds of delay added to [SystemClock.uptimeMillis].
     */
    fun schedule(
        runnable: Runnable,
        delayMillis: Long,
    ) {
        // Posted without a tag, so only cancelAll removes it.
        handler.postAtTime(runnable, calculateTime(delayMillis))
    }
}
