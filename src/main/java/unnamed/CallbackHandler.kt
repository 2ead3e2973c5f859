/*
 * A Handler on the main looper, so posted work always runs on the main thread; handlers is a plain
 * unsynchronized list kept beside it.
 */
package unnamed

import android.os.Handler
import android.os.Looper

/** Main-thread handler of the browser screen; handlers holds tasks the screen drops when it finishes. */
class CallbackHandler : Handler(Looper.getMainLooper()) {
    @JvmField val handlers = ArrayList<Runnable>()
}
