/*
 * Packs many unrelated callbacks into one class: each instance carries a fixed selector and every
 * interface method switches on it, so one object can serve as a Consumer2, an Rx mapping function,
 * a Firebase component factory or a value parser over Lottie's JsonReader. Factory selectors
 * resolve a qualified executor and wrap it as a coroutine dispatcher, and parser selectors scale a
 * parsed float. Consumer selector 17 takes region lookup results, fills shared caches in
 * CommonUtils3 and broadcasts the change, while 18 and 23 update shared trace and tab state.
 */
package unnamed
import kotlinx.coroutines.asCoroutineDispatcher

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.airbnb.lottie.parser.moshi.JsonReader
import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.Qualified
import java.io.IOException
import java.util.concurrent.Executor

// One instance per callback; the selector picks which behaviour each interface method runs.
class MultiTypeDispatcher(val selector: Int) : Consumer2, io.reactivex.rxjava3.functions.Function<Any, Any>, com.google.firebase.components.ComponentFactory<Any>,
    ValueParser<Any> {
    /**
     * One shared instance per selector from 0 to 29, so callers pass a prebuilt SELECTOR_n; the
     * selector value alone decides behaviour.
     */
    companion object {
        @kotlin.jvm.JvmField val SELECTOR_0 = MultiTypeDispatcher(0)
        @kotlin.jvm.JvmField val SELECTOR_1 = MultiTypeDispatcher(1)
        @kotlin.jvm.JvmField val SELECTOR_2 = MultiTypeDispatcher(2)
        @kotlin.jvm.JvmField val SELECTOR_3 = MultiTypeDispatcher(3)
        @kotlin.jvm.JvmField val SELECTOR_4 = MultiTypeDispatcher(4)
        @kotlin.jvm.JvmField val SELECTOR_5 = MultiTypeDispatcher(5)
        @kotlin.jvm.JvmField val SELECTOR_6 = MultiTypeDispatcher(6)
        @kotlin.jvm.JvmField val SELECTOR_7 = MultiTypeDispatcher(7)
        @kotlin.jvm.JvmField val SELECTOR_8 = MultiTypeDispatcher(8)
        @kotlin.jvm.JvmField val SELECTOR_9 = MultiTypeDispatcher(9)
        @kotlin.jvm.JvmField val SELECTOR_10 = MultiTypeDispatcher(10)
        @kotlin.jvm.JvmField val SELECTOR_11 = MultiTypeDispatcher(11)
        @kotlin.jvm.JvmField val SELECTOR_12 = MultiTypeDispatcher(12)
        @kotlin.jvm.JvmField val SELECTOR_13 = MultiTypeDispatcher(13)
        @kotlin.jvm.JvmField val SELECTOR_14 = MultiTypeDispatcher(14)
        @kotlin.jvm.JvmField val SELECTOR_15 = MultiTypeDispatcher(15)
        @kotlin.jvm.JvmField val SELECTOR_16 = MultiTypeDispatcher(16)
        @kotlin.jvm.JvmField val SELECTOR_17 = MultiTypeDispatcher(17)
        @kotlin.jvm.JvmField val SELECTOR_18 = MultiTypeDispatcher(18)
        @kotlin.jvm.JvmField val SELECTOR_19 = MultiTypeDispatcher(19)
        @kotlin.jvm.JvmField val SELECTOR_20 = MultiTypeDispatcher(20)
        @kotlin.jvm.JvmField val SELECTOR_21 = MultiTypeDispatcher(21)
        @kotlin.jvm.JvmField val SELECTOR_22 = MultiTypeDispatcher(22)
        @kotlin.jvm.JvmField val SELECTOR_23 = MultiTypeDispatcher(23)
        @kotlin.jvm.JvmField val SELECTOR_24 = MultiTypeDispatcher(24)
        @kotlin.jvm.JvmField val SELECTOR_25 = MultiTypeDispatcher(25)
        @kotlin.jvm.JvmField val SELECTOR_26 = MultiTypeDispatcher(26)
        @kotlin.jvm.JvmField val SELECTOR_27 = MultiTypeDispatcher(27)
        @kotlin.jvm.JvmField val SELECTOR_28 = MultiTypeDispatcher(28)
        @kotlin.jvm.JvmField val SELECTOR_29 = MultiTypeDispatcher(29)
    }
    /**
     * Selectors 6 and 7 take the Background executor, 8 and 9 Lightweight, 10 and 11 Blocking, and
     * 12 and every other selector UiThread; asCoroutineDispatcher makes work sent to the
     * dispatcher run on that executor, and a non-Executor result throws ClassCastException.
     */
    override fun create(container: com.google.firebase.components.ComponentContainer): Any = when (selector) {
        6 -> (container.get(Qualified(Background::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        7 -> (container.get(Qualified(Background::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        8 -> (container.get(Qualified(Lightweight::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        9 -> (container.get(Qualified(Lightweight::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        10 -> (container.get(Qualified(Blocking::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        11 -> (container.get(Qualified(Blocking::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        12 -> (container.get(Qualified(UiThread::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        else -> (container.get(Qualified(UiThread::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
    }

    fun logIfLoggable(i: Int) {
        // Only priorities below 4 (Log.INFO) are checked against the FirebaseCrashlytics tag, e.g.
        // 3 (DEBUG) is checked and 4 or more is skipped.
        if (4 > i) { Log.isLoggable("FirebaseCrashlytics", i) }
    }

    @Throws(IOException::class)
    override fun parse(reader: JsonReader, f: Float): Number {
        // Both branches read the number with FloatParser at scale 1 and multiply by f; selector 14
        // returns the exact Float, the others round to Int, e.g. 2.4 with f 1.5 gives 3.6 for 14
        // and 4 otherwise.
        when (selector) {
            14 -> {
                val v = com.airbnb.lottie.parser.FloatParser.INSTANCE.parse(reader, 1f)
                return v * f
            }
            else -> {
                val v = com.airbnb.lottie.parser.FloatParser.INSTANCE.parse(reader, 1f)
                return Math.round(v * f)
            }
        }
    }

    /**
     * Each selector only casts the input and returns it unchanged; 3 and 22 expect a List, the
     * rest a String, and a wrong type throws ClassCastException.
     */
    override fun apply(o: Any): Any = when (selector) {
        1 -> o as String
        3 -> o as List<*>
        15 -> o as String
        19 -> o as String
        22 -> o as List<*>
        else -> o as String
    }

    override fun accept(o: Any) {
        when (selector) {
            0 -> {
                o as String
            }
            2 -> {
                o as String
            }
            16 -> {
                o as String
            }
            17 -> {
                // Stores the area reported for each known region and broadcasts the new state.
                val dVar = o as Array<*>
                // Collects every UrlCountryResponse in input order; other elements are skipped.
                val prefs = ArrayList<UrlCountryResponse>()
                var primaryId = 0
                for (dVar2 in dVar) {
                    if (dVar2 is UrlCountryResponse) {
                        val country = dVar2.country
                        // Any country containing "CN" sets the flag for the whole batch, e.g.
                        // responses "US" then "CN" give true.
                        if (country.contains("CN")) { primaryId = 1 }
                        prefs.add(dVar2)
                        // A url equal to one of the three UrlConfig values caches its non-empty
                        // country in the matching CommonUtils3 field and logs event 2000, 2001 or
                        // 2002 with the country under "area", even when the country is empty.
                        val primaryId3 = UrlConfig.URL_TRACE_A
                        val url = dVar2.url
                        if (url == primaryId3) {
                            if (MediaUtils.isNotEmpty(country)) { CommonUtils3.cachedDeviceId = country }
                            val bundle = Bundle()
                            bundle.putString("area", country)
                            Analytics.logEvent(2000, bundle)
                        }
                        if (url == UrlConfig.URL_TRACE_B) {
                            if (MediaUtils.isNotEmpty(country)) { CommonUtils3.cachedOaid = country }
                            val bundle2 = Bundle()
                            bundle2.putString("area", country)
                            Analytics.logEvent(2001, bundle2)
                        }
                        if (url == UrlConfig.URL_LOCATION_A) {
                            if (MediaUtils.isNotEmpty(country)) { CommonUtils3.cachedAndroidId = country }
                            val bundle3 = Bundle()
                            bundle3.putString("area", country)
                            Analytics.logEvent(2002, bundle3)
                        }
                    }
                }
                // Runs after the loop so the cached values are saved once per batch.
                CommonUtils3.persistCachedIds()
                val countryStatus = CountryStatus(primaryId != 0, prefs)
                // Clears traceInProgress under traceLock, the same lock selector 18 uses, so
                // another lookup can start once a result or failure is handled.
                synchronized(CommonUtils3.traceLock) {
                    CommonUtils3.traceInProgress = false
                }
                val emptyState = CommonUtils3.emptyState
                emptyState.cnFlag = countryStatus.cnFlag
                emptyState.items = countryStatus.items
                val contextRef = CommonUtils3.contextRef
                // Prefers the context held in contextRef and falls back to the app context; if
                // both are null the preference write and broadcast are skipped, but lastUpdateTime
                // is still set.
                var context: Context? = if (contextRef != null) {
                    contextRef.get() as Context?
                } else {
                    null
                }
                if (context == null) {
                    context = ContextHolder.getAppContext()
                }
                if (context != null) {
                    // Stores the flag under a fixed preference key, then sends a local broadcast
                    // with a fixed action so in-process receivers can react.
                    if (countryStatus.cnFlag) {
                        PrefsStore.putBoolean(context, "qwefreobvmt06bnt", true)
                    } else {
                        PrefsStore.putBoolean(context, "qwefreobvmt06bnt", false)
                    }
                    val intent = Intent()
                    intent.setAction("nd09jsafheuwhraesfsad")
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                }
                CommonUtils3.lastUpdateTime = System.currentTimeMillis()
            }
            18 -> {
                // Failure path: ends the running lookup and stamps the time, leaving caches and
                // emptyState as they were.
                val thr = o as Throwable
                synchronized(CommonUtils3.traceLock) {
                    CommonUtils3.traceInProgress = false
                }
                CommonUtils3.lastUpdateTime = System.currentTimeMillis()
            }
            20 -> {
                o as String
            }
            21 -> {
                val th2 = o as Throwable
            }
            23 -> {
                // Replaces the shared tab list wholesale under WebTabManager.lock, so readers
                // using that lock never see a half-filled list.
                val list2 = o as List<BrowserItem>
                list2.size
                val nativeObject6 = WebTabManager.lock
                synchronized(nativeObject6) {
                    val anotherBool6 = WebTabManager.tabs
                    anotherBool6.clear()
                    anotherBool6.addAll(list2)
                }
            }
            24 -> {
                o as Throwable
            }
            else -> {
                // Selectors not listed above treat the input as a Throwable and report it through
                // Analytics.logError.
                val pair = o as Throwable
                Analytics.logError(pair)
            }
        }
    }
}
