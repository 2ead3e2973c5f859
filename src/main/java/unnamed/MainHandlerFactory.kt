package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor
import kotlinx.coroutines.android.d000O0000jc0o0

object MainHandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Builds the main-thread dispatcher once; the result and any failure are discarded
        runCatching {
            d000O0000jc0o0(createMainHandler(Looper.getMainLooper()))
        }.getOrNull()
    }

    // Creates an asynchronous handler, looked up reflectively because the API is hidden on older releases
    @JvmStatic
    fun createMainHandler(looper: Looper): Handler {
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }
        val constructor: Constructor<Handler>
        try {
            // Before API 28 the hidden constructor takes an async flag as its third argument.
            constructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
        } catch (e: NoSuchMethodException) {
            // Without that constructor, fall back to an ordinary synchronous handler.
            return Handler(looper)
        }
        // Passing true makes posted messages asynchronous, so sync barriers do not hold them back.
        return constructor.newInstance(looper, null, true)
    }
}
