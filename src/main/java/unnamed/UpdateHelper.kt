/*
 * Holds one guard, called before the update flow starts, that throws unless the caller is on the
 * main thread.
 */
package unnamed

import android.os.Looper

/**
 * Checks made before the in-app update flow is launched.
 */
object UpdateHelper {

    /**
     * The update flow starts an activity for a result, which must happen on the main thread;
     * anywhere else this throws IllegalStateException.
     */
    @JvmStatic
    fun ensureReady() {
        check(Looper.myLooper() == Looper.getMainLooper()) { "update flow must start on the main thread" }
    }
}
