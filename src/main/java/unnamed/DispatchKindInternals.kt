// Parked out of DispatchKind.kt: library-internal roles of the many-role DispatchKind (lottie scale rules and keyframes, Crashlytics settings builders, Guava graph and collection factories, Pangle ad registration, Firebase component registrar wrapping) whose interfaces and classes the served libraries and stand-ins do not expose; no caller in the project uses them.
// Kept verbatim; no caller in the project uses these functions.
package unnamed

import unnamed.RowComparator as SortingComparator
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.text.TextUtils
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.audioplayer.AudioPlayerActivity
import app.browser.BrowserHistory
import com.bykv.vk.openvk.AfE.AfE.AfE.rTB.rTB
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.ComponentRegistrar
import com.google.gson.internal.LinkedTreeMap
import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.Collections
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONObject

    /**
     * Answers false for every value of f, so no scale is ever reported as rejected.
     */
    fun DispatchKind.isRejectedScale(f: Float): Boolean {
        return false
    }

    fun DispatchKind.canApplyScale(f: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    /**
     * Together with getDefaultScale below, gives fixed values whatever the receiver's kind: a
     * minimum ratio of 0.0 and a default scale of 1.0.
     */
    fun DispatchKind.getMinimumRatio(): Float {
        return 0.0f
    }

    fun DispatchKind.getDefaultScale(): Float {
        return 1.0f
    }

    fun DispatchKind.getUnsupportedState(): Keyframe {
        throw IllegalStateException("not implemented")
    }

    /**
     * Keeps one RewardEntry per key from downloadInfo.PtB(). The first call for a key builds and
     * stores the entry, and later calls reuse it. Each call adds its callback to that entry. A
     * null downloadInfo registers nothing, but the cache trim at the end still runs.
     */
    fun registerAdapter(context: Context?, downloadInfo: rTB?, callback: SplashAdCallback?) {
        // Holding the RewardRegistry class lock makes the look-up and the insert one step, so two
        // callers with the same key cannot each create an entry.
        synchronized(RewardRegistry::class.java) {
            if (downloadInfo != null) {
                var entry: RewardEntry? =
                    RewardRegistry.registry[downloadInfo.PtB()]
                if (entry == null) {
                    entry = RewardEntry(context, downloadInfo)
                    RewardRegistry.registry[downloadInfo.PtB()] = entry
                    downloadInfo.rTB()
                    downloadInfo.PtB()
                }
                // Runs for a found entry as well as a new one, so callbacks from repeated calls
                // with the same key gather on one entry.
                entry.addCallback(callback)
                downloadInfo.rTB()
                downloadInfo.PtB()
            }
        }
        // Runs outside the lock; when cacheFolders is null, no files are trimmed.
        val folder = CacheTypes.cacheFolders
        folder?.trimOldFiles()
    }

    /**
     * The json argument is not read; the result comes only from createDefaultConfig(config).
     */
    fun DispatchKind.buildConfig(config: RemoteConfig? , json: JSONObject? ): TelemetrySnapshot {
        return createDefaultConfig(config)
    }

    /**
     * The receiver's kind picks the empty container: 12 TreeSet, 13 LinkedHashSet, 14 ArrayDeque,
     * 15 ArrayList, 16 ConcurrentSkipListMap, 17 ConcurrentHashMap, 18 TreeMap and 19
     * LinkedHashMap. Any other kind, such as 0 or 20, gets a Gson LinkedTreeMap. The sorted
     * containers use natural ordering, so their elements or keys must be Comparable to one
     * another.
     */
    fun DispatchKind.createCollection(): Any {
        return when(kind){
             12->TreeSet<Any>()
             13 ->LinkedHashSet<Any>()
             14 ->ArrayDeque<Any>()
             15 ->ArrayList<Any>()
             16 ->ConcurrentSkipListMap<Any,Any>()
             17 ->ConcurrentHashMap<Any,Any>()
             18 ->TreeMap<Any,Any>()
             19 ->LinkedHashMap<Any,Any>()
            else->LinkedTreeMap<Any,Any>()
        }

    }

     /**
      * Returns the registrar's components in the same order. Each one with a non-null name is
      * rebuilt with a FetchCompleteListener in the slot between instantiation and interfaces, with
      * all other fields copied. A nameless one is added unchanged.
      */
     fun processComponents(registrar: ComponentRegistrar): MutableList<ComponentDescriptor> {
        val list: MutableList<ComponentDescriptor> = ArrayList()
        for (variable in registrar.components as MutableList<*>) {
            var iw = variable as ComponentDescriptor
            val name = iw.name
            if (name != null) {
                val oo = FetchCompleteListener(0, name, iw )
                val instantiation = iw.instantiation
                val interfaces = iw.interfaces
                val provides = iw.provides
                val dependencies = iw.dependencies
                val type = iw.componentType
                iw = ComponentDescriptor(
                    name,
                    provides,
                    dependencies,
                    type,
                    instantiation,
                    oo,
                    interfaces
                )
            }
            list.add(iw)
        }
        return list
    }

    /**
     * Each call builds a new ExecutorProvider over a new single-thread executor, so two calls
     * never share a thread.
     */
    fun DispatchKind.get(): Any {
            return   ExecutorProvider(Executors.newSingleThreadExecutor())

    }

    fun DispatchKind.isEmpty(): Boolean {
        return true
    }
