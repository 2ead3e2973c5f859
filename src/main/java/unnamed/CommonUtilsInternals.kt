// Parked out of CommonUtils.kt: copies of library internals (kotlinx.coroutines segment sentinels, kotlinx.serialization polymorphic/map/nullable serializer internals and JSON lexer tables, RxJava blockingSubscribe, the IAB Open Measurement SDK's activation) under other names that the served libraries do not expose.
// Kept verbatim; no caller in the project uses these functions.
package unnamed

import android.app.ActivityManager
import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.content.IntentFilter
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Debug
import android.os.Handler
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import io.reactivex.rxjava3.internal.observers.BlockingObserver
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.internal.util.NotificationLite
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.URL
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Objects
import java.util.Scanner
import java.util.concurrent.LinkedBlockingQueue
import java.util.regex.Pattern
import kotlin.jvm.javaObjectType
import kotlin.reflect.KClass
import org.json.JSONObject

/**
 * The CLOSED sentinel throws IllegalStateException; any other value is cast to a node, so a value
 * of another type fails with ClassCastException.
 */
public fun asSegment(obj: Any?): PointerCountedNode =
    if (obj === SegmentSentinels.CLOSED) throw IllegalStateException("Does not contain segment")
    else obj as PointerCountedNode

/**
 * Compares by identity, so only the shared sentinel object counts as closed.
 */
fun isClosedSegment(obj: Any?): Boolean {
    return obj === SegmentSentinels.CLOSED
}

// Token class of a character for the JSON lexer; characters from '~' upwards map to 0.
fun tokenClassOf(c: Char): Byte = if (c < '~') CharTokenTable.TOKEN_CLASSES[c.code] else 0

/**
 * Finds a serializer for value's runtime class under the base class that serializer names. It
 * first looks among the subclass serializers registered for that base, then asks the base's
 * default provider with the value. A value that is not an instance of the base skips both. If
 * neither gives a serializer, throwPolymorphicNotRegistered reports the subclass by simple name,
 * or by toString when it has none.
 */
fun serializePolymorphic(serializer: kotlinx.`serialization`.Q000O00dr000oO, encoder: Encoder, value: Any): ValueSerializer {
    val registeredSerializers = encoder.serializersModule
    val classValue: KClass<*> = serializer.d000O0000jc0o0
    var resolverSerializer: ValueSerializer?
    if (classValue.javaObjectType.isInstance(value)) {
        // The lookup is keyed by the exact runtime KClass, so a subclass of a registered subclass
        // finds nothing and falls to the default provider.
        val valueSerializers = (registeredSerializers.subclassSerializers as Map<Any?, Any?>)[classValue] as Map<Any?, Any?>?
        resolverSerializer = valueSerializers?.get(value::class) as ValueSerializer?
        if (resolverSerializer == null) {
            val resolver = (registeredSerializers.defaultSerializerProviders as Map<Any?, Any?>)[classValue] as? Function1<Any, Any?>
            resolverSerializer = resolver?.invoke(value) as ValueSerializer?
        }
    } else {
        resolverSerializer = null
    }
    if (resolverSerializer != null) {
        return resolverSerializer
    }
    val subClass = value::class
    MediaUtils2.throwPolymorphicNotRegistered(subClass.simpleName ?: subClass.toString(), classValue)
    // Ensures the function never returns normally past this point, even if the call above does
    // return.
    throw KotlinNothingValueException()
}

/**
 * Pairs the shared MapSerializers.INSTANCE with the given serializer in a new MapSerializerImpl on
 * every call.
 */
fun createMapSerializer(valueSerializer: ValueSerializer): MapSerializerImpl {
    return MapSerializerImpl(MapSerializers.INSTANCE, valueSerializer, 1)
}

/**
 * Only touches MapSerializers.INSTANCE, which forces that object to be initialised; nothing is
 * returned.
 */
fun String.Companion.loadStringSerializer() {
    MapSerializers.INSTANCE
}

/**
 * Already-nullable serializers are returned as they are, so they are never wrapped twice.
 */
fun ValueSerializer.makeNullable(): ValueSerializer = if (descriptor.isNullable) this else NullableSerializer(this)

/**
 * Consumes the source Observable and notify its values via callbacks on the current thread.
 * @param onNext the callback action for each source value
 * @param onError the callback action for an error event
 * @param onComplete the callback action for the completion event.
 */
public fun <T : Any> SourceObservable<T>.subscribeWithCallbacks(onNext: Consumer2<in T?>, onError: Consumer2<in Throwable?>, onComplete: CompletionAction) {
    // Each callback is checked up front so a null fails here with a named message, not later
    // inside the loop.
    Objects.requireNonNull(onNext, "onNext is null")
    Objects.requireNonNull(onError, "onError is null")
    Objects.requireNonNull(onComplete, "onComplete is null")
    // The call does not return until the source terminates, the subscription is disposed or the
    // thread is interrupted.
    blockingSubscribeTo(LambdaObserver<T>(onNext, onError, onComplete))
}

/**
 * Subscribes a queue-backed observer to this source and hands its notifications to observer on the
 * calling thread, one at a time. This goes on until a terminal notification, disposal or
 * interruption. The source may emit on any thread, but only this loop calls observer, so it is
 * never called concurrently.
 */
fun <T : Any> SourceObservable<T>.blockingSubscribeTo(observer: ElementObserver<in T>) {
    // The queue has no bound, so the source is never held back; notifications pile up until this
    // thread drains them.
    val queue = LinkedBlockingQueue<Any?>()
    val bs = BlockingObserver<T>(queue)
    // The observer gets the blocking subscriber as its disposable before any event can arrive, so
    // it can cancel the loop.
    observer.onSubscribe(bs)
    // A synchronous source pushes everything into the queue before subscribe returns, and the loop
    // then delivers it all.
    subscribe(bs)
    while (!(bs.isDisposed)) {
        // Drain without blocking first; only an empty queue falls through to the blocking take.
        var v: Any? = queue.poll()
        if (v == null) {
            try {
                v = queue.take() // Blocks until notification is available
            } catch (ex: InterruptedException) {
                // On interrupt, dispose the upstream and report the interruption as an error, so
                // the observer sees exactly one terminal event.
                bs.dispose()
                observer.onError(ex)
                return
            }

        }
        // Check again after the wait, because the subscriber may have been disposed, or the
        // terminal marker queued, while this thread was blocked.
        if (bs.isDisposed() || v === BlockingObserver.TERMINATED) {
            return
        }
        // Stop once this call returns true for the dequeued notification; a false result means
        // keep looping for the next one.
        if (NotificationLite.Q000O00dr000oO(observer, v)) {
            return
        }
    }
}

fun appInstance(): AppInstance {
    return AppInstance.getInstance()
}

/**
 * One-time set-up. It creates the event hub's worker on a handler of the calling thread and
 * registers the lifecycle callbacks. It also stores the UI mode and window managers and the screen
 * density, and registers receivers for HDMI audio plug and screen on and off. The application
 * context goes into several shared holders along the way.
 */
fun initialize(context: Context) {
    val guard = initGuard
    val appContext = context.getApplicationContext()
    Diagnostics.checkNotNullMessage(appContext, "Application Context cannot be null")
    // The guard makes initialization one-shot; later calls with any context do nothing.
    if (!guard.initialized) {
        // The guard is set before the work below, so a call that fails partway is not retried by
        // later calls.
        guard.initialized = true
        val hub = EventHub.getInstance()
        val eventLogger = EventLogger(26)
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one.
        val handler = Handler()
        hub.hubHandler = HubWorker(handler, appContext, eventLogger, hub)
        val eventProcessor = EventProcessor.INSTANCE
        // Activity lifecycle callbacks can be registered only on an Application; any other context
        // skips this.
        if (appContext is Application) {
            appContext.registerActivityLifecycleCallbacks(eventProcessor)
        }
        // Either service may come back null, and the nullable casts keep that null instead of
        // throwing.
        AppUtils.uiModeManager = appContext.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?
        DisplayState.density = appContext.getResources().getDisplayMetrics().density
        DisplayState.windowManager = appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        val filter = IntentFilter("android.media.action.HDMI_AUDIO_PLUG")
        appContext.registerReceiver(StateReceiver(0), filter)
        AppContextStore.holder.context = appContext.getApplicationContext()
        val processState = ProcessState.INSTANCE
        // Lifecycle tracking is registered only once per process, even if the outer guard is
        // bypassed.
        if (!processState.started) {
            val tracker = processState.lifecycleTracker
            if (appContext is Application) {
                appContext.registerActivityLifecycleCallbacks(tracker)
            }
            tracker.listener = processState
            tracker.registered = true
            val processInfo = ActivityManager.RunningAppProcessInfo()
            // Fills processInfo for the calling process; only its importance is read after this.
            ActivityManager.getMyMemoryState(processInfo)
            // Initial foreground state comes from the process importance, before any activity
            // callback has fired.
            tracker.foreground = processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            processState.foreground = tracker.foreground
            processState.started = true
        }
        WeakContextHolder.instance.contextRef = WeakReference(appContext)
        val filter2 = IntentFilter("android.intent.action.SCREEN_OFF")
        filter2.addAction("android.intent.action.SCREEN_ON")
        appContext.registerReceiver(StateReceiver(1), filter2)
    }
}

@JvmField
val NO_DECISION_TOKEN = EmptyState("NO_DECISION")
/**
 * Shared by every initialize call; its initialized flag starts false and is set once.
 */
@JvmField
val initGuard = InitState(4, false)
