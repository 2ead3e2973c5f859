/*
 * Keeps one softly held application context for the process: initContextFor fills it when empty,
 * and getAppContext reads it and returns null once the reference has been cleared.
 */
package unnamed

import android.content.Context
import java.lang.ref.SoftReference

/**
 * Holds the application context: MainApplication.onCreate sets contextRef, and the top-level
 * contextRef of MediaUtilsKt.kt reads and writes the same reference.
 */
object ContextHolder {
    @JvmField
    @Volatile
    var contextRef: SoftReference<Context>? = null

    @JvmStatic
    fun getAppContext(): Context? = contextRef?.get()

    /** Sets the application context of context when none is held or the held one was cleared. */
    @JvmStatic
    @Synchronized
    fun initContextFor(context: Context) {
        // Falls back to the given context when it has no application context of its own.
        if (getAppContext() == null) contextRef = SoftReference(context.applicationContext ?: context)
    }
}
