package unnamed

import android.content.Context
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference

/**
 * Holds the application context (MainApplication.onCreate sets contextRef) and the context of the
 * screen that last called initContextFor.
 */
object ContextHolder {
    @JvmField
    @Volatile
    var contextRef: SoftReference<Context>? = null

    @Volatile
    private var currentRef: WeakReference<Context>? = null

    @JvmStatic
    fun getAppContext(): Context? = contextRef?.get()

    /** Remembers context as the current one; also sets the application context if none is held. */
    @JvmStatic
    fun initContextFor(context: Context) {
        currentRef = WeakReference(context)
        if (getAppContext() == null) contextRef = SoftReference(context.applicationContext ?: context)
    }

    /** The context last given to initContextFor while it lives, else the application context. */
    @JvmStatic
    fun currentContext(): Context? = currentRef?.get() ?: getAppContext()
}
