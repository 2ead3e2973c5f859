/*
 * Reports 4000 ms on the main thread and Long.MAX_VALUE, meaning no limit, elsewhere.
 */
package unnamed

import java.util.concurrent.TimeUnit

class TimeoutProvider {
    val timeout: Long
        get() = if (ThreadUtils.isMainThread())
            OPERATION_TIMEOUT else Long.MAX_VALUE

    companion object {
        private val OPERATION_TIMEOUT = TimeUnit.SECONDS.toMillis(4)
    }
}
