// Parked out of TaskRunnable.kt: the run() of the many-role TaskRunnable with its library-internal
// kinds (Vungle ad loaders and controllers, datatransport scheduling and job services, coroutines
// dispatch queues, Crashlytics crash recording, AudioSink callbacks, ...) under scrambled or other
// names that the served libraries and stand-ins do not expose. Kept verbatim; kinds 16 (NamedThreadFactory)
// and 25 (ExploreFragment), the only ones the project builds, stand in TaskRunnable.
package unnamed

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Bitmap
import android.os.StrictMode
import android.util.Log
import android.widget.ImageView
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.DispatchQueue
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.offline.DownloadHelper
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.o9
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.impl.sdk.ad.b_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdLoadListener
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.common.util.BiConsumer
import com.vungle.ads.BaseAd
import com.vungle.ads.VungleError
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.util.ActivityManager
import app.dialog3.ExploreFragment
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.Callable

/**
 * taskId, receiver and payload are fixed when the object is built and never change, so each run()
 * performs the same call and an instance may be run again. Both values are held as Any?, but every
 * branch casts them to non-null types, so a null receiver or payload also fails there, when run()
 * executes rather than at construction.
 */
abstract class TaskRunnableInternals(val taskId: Int, val receiver: Any?, val payload: Any?) : Runnable {
    /**
     * Each taskId expects a fixed receiver and payload type, and a mismatched pair throws
     * ClassCastException when run.
     */
    override fun run() {
        // Ids 0 to 28 are listed except 16 and 25; those two, negative ids and any id above 28
        // reach the else branch and are cast to its job-service types. Most branches hand the pair
        // to one static method; 11, 12, 15 and 18 carry their own logic.
        when (taskId) {
            0 ->{
                ActivityManager.Q000O00dr000oO(receiver as Context, payload as ActivityManager)
            }
            1 -> {
                ConsumerHost.deliver(receiver as ConsumerHost, payload as Consumer<*>)
            }

            2 -> {
                AppLovinAdServiceImpl.d000O0000jc0o0(receiver as AppLovinAdServiceImpl, payload as o9)
            }

            3 -> {
                AppLovinAdServiceImpl.N0aS0O0000o0o(receiver as AppLovinAdLoadListener, payload as b_2)
            }

            4 -> {
                AppLovinAdapterAdViewListener.d000O0000jc0o0(receiver as AppLovinAdapterAdViewListener, payload as AppLovinAd)
            }

            // payload must be a boxed Long: an Int stored as Any fails the cast, since a cast
            // never widens, so 5 must be passed as 5L.
            5 -> {
                AppLovinFullscreenActivity.Q000O00dr000oO(receiver as AppLovinFullscreenActivity, payload as Long)
            }

            6 -> {
                AudioRendererEventListener.EventDispatcher.L00O0i00O0OKO(
                    receiver as AudioRendererEventListener.EventDispatcher,
                    payload as String
                )
            }

            7 -> {
                // Kinds 7 and 10 both report a load failure carrying a VungleError, here to a
                // BannerAdController and under kind 10 to an AppOpenAdController.
                BannerAdController.LoadListener.onAdLoadFailed(receiver as BannerAdController, payload as VungleError)
            }

            8 -> {
                BaseAd.d000O0000jc0o0(receiver as BaseAd, payload as VungleError)
            }

            9 -> {
                BaseAdLoader.V000O0b000GO0o.Q000O00dr000oO(receiver as BaseAdLoader, payload as DownloadRequest)
            }

            10 -> {
                AppOpenAdController.LoadListener.onAdLoadFailed(receiver as AppOpenAdController, payload as VungleError)
            }

            11 -> {
                val deferred = receiver as DeferredSupplier
                val supplier = payload as ValueSupplier
                // provide() may run only once: a second call finds delegate no longer EMPTY and
                // throws.
                if (deferred.delegate !== DeferredSupplier.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The handler is swapped out and the delegate installed under one lock, so other
                // threads never see the supplier set while the old handler remains. The handler is
                // then called outside the lock, and a null handler throws here.
                val handler = synchronized(deferred) {
                    val current = deferred.handler
                    deferred.handler = null
                    deferred.delegate = supplier
                    current
                }
                // The handler is handed the very supplier now stored in delegate, on the thread
                // that runs this task.
                handler!!.handle(supplier)
            }

            12 -> {
                val results = receiver as ResultList
                val supplier = payload as ValueSupplier
                // While values is still null the supplier is queued in pending for later. Once
                // values exists, its value is read at once and appended. Both paths hold the lock.
                synchronized(results) {
                    if (results.values == null) {
                        results.pending.add(supplier)
                    } else {
                        // supplier.get() is evaluated while the lock is held, so other tasks
                        // adding to the same ResultList wait for it; a supplier passed twice is
                        // queued or read twice, as nothing removes duplicates.
                        results.values!!.add(supplier.get())
                    }
                }
            }

            // The consumer always receives the same fixed string as its first argument and payload
            // as the second.
            13 -> {
                (receiver as BiConsumer<String, Owner2>).accept("xvd", payload as Owner2)
            }

            14 -> {
                (receiver as com.google.firebase.crashlytics.internal.common.d000O0000jc0o0).V000O0b000GO0o(payload as String, false)
            }

            15 -> {
                val controller = (receiver as ControllerHolder).controller
                // The thread and the time are taken before any check, so the event names the
                // thread running this task and the moment it began, not when recording happens.
                val thread = Thread.currentThread()
                val currentTimeMillis = System.currentTimeMillis()
                val exceptionHandler = controller.C00OM000OO0mo
                // Nothing is recorded while the handler is already handling an exception, so an
                // event is not logged twice during a crash.
                if (exceptionHandler == null || !exceptionHandler.handlingException.get()) {
                    // Milliseconds are truncated to whole seconds, so 12_999 ms gives 12.
                    val timestampSeconds = currentTimeMillis / 1000L
                    val sessionId = controller.o00h0Os0000OoO()
                    // Without a current session id the event is dropped.
                    if (sessionId != null) {
                        val recorder = controller.b00O00c0Ou0o
                        Log.isLoggable("FirebaseCrashlytics", 2)
                        // The throwable is recorded with type "error", the session id found above
                        // and the whole-second timestamp; the last flag is always false here.
                        recorder.recordEvent(payload as Throwable, thread, sessionId, "error", timestampSeconds, false)
                    }
                }
            }
            17 ->{
                DefaultAudioSink.d000O0000jc0o0(receiver as AudioSink.Listener, payload as AudioSink.AudioTrackConfig)
            }
            18 -> {
                val callable = receiver as Callable<*>
                // The cast to CallableFuture<Any?> is unchecked: only the class is verified at run
                // time, so a future declared for another result type still accepts whatever call()
                // returns.
                val future = (payload as CrashReportingTask).future as CallableFuture<Any?>
                // The call's result or its Exception completes the future. Errors are not caught
                // and propagate.
                try {
                    // call() runs on the thread that runs this task, and a null result is set as
                    // is.
                    future.set(callable.call())
                } catch (e: Exception) {
                    future.setException(e)
                }
            }
            // payload must be a Runnable; this branch hands it to the static method and does not
            // run it directly.
            19 ->{
                DispatchQueue.d000O0000jc0o0(receiver as DispatchQueue, payload as Runnable)
            }

            // payload is the IOException object itself, not its message.
            20 ->{
                DownloadHelper.V000O0b000GO0o(receiver as DownloadHelper, payload as IOException)
            }

            21 ->{
                DownloadHelper.a00O00k00Ooon(receiver as DownloadHelper, payload as DownloadHelper.Callback)
            }

            // payload must be a java.util.HashMap or a subclass of it; a Map of any other class
            // fails the cast, and its key and value types are not checked.
            22 ->{
                ParamsHandler.handleParams(receiver as ParamsHandler, payload as HashMap<*, *>)
            }

            23 ->{
                FragmentStrictMode.d000O0000jc0o0(receiver as FragmentStrictMode.Policy, payload as Violation)
            }

            // Unlike kind 23, receiver here is a String, paired with the same Violation payload
            // type.
            24 ->{
                FragmentStrictMode.Q000O00dr000oO(receiver as String, payload as Violation)
            }

            // payload must be a Kotlin function of two arguments here and of one argument under
            // kind 27; a lambda of the other arity fails the cast, while argument and result types
            // are not checked.
            26 ->{
                CallbackDispatcher.runWithBiCallback(receiver as String, payload as Function2<*, *, *>)
            }

            27 ->{
                CallbackDispatcher.runWithCallback(receiver as String, payload as Function1<*, *>)
            }

            28 ->{
                // With an unknown taskId the job is reported finished with no reschedule request.
                ImageViewUtils.d000O0000jc0o0(receiver as ImageView, payload as Bitmap)
            }

            else -> {
                (receiver as JobInfoSchedulerService).jobFinished(payload as JobParameters, false)
            }
        }

    }
}
