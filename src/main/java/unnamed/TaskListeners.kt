/*
 * Adapters that let a Kotlin lambda or the crash log receive a Play services Task's outcome; kind
 * is stored as a public field, and neither listener reads it itself.
 */
package unnamed

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

/** Hands a Task's result to handler; kind names the caller's step (2: the in-app update check). */
class SuccessListener<T>(@JvmField val kind: Int, private val handler: (T) -> Unit) : OnSuccessListener<T> {
    override fun onSuccess(result: T) {
        handler(result)
    }
}

/** Reports a failed Task to the crash log; kind names the caller's step (9: the in-app update check). */
class FailureListener(@JvmField val kind: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        // Every failure goes only to Analytics.logError; nothing is retried or passed back to the
        // caller.
        Analytics.logError(e)
    }
}
