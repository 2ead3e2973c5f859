/*
 * One integer kind picks what each interface method does: subscribe loads, sorts, filters or
 * deletes browsing records and emits them once; accept stores library data on MediaLibrary or
 * casts an error; apply and then are fixed conversions. The companion starts the audio player with
 * a playlist kept on PlaybackManager, runs JavaScript in a WebView and builds a default telemetry
 * snapshot. callJsBridge builds a guarded bridge call and passes it to runScript, on the WebView's
 * handler thread when called from another thread.
 */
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

class DispatchKind(@JvmField val kind: Int) : Consumer2, SentinelMarker,
    SuccessContinuation<Void?, Boolean>, EmitterSource<Any>, io.reactivex.rxjava3.functions.Function<Any, Any> {

    companion object {
        /**
         * Shared instances for kinds 0 to 5; subscribe and accept branch on kind, and any of these
         * falls into their else branches.
         */
        @JvmField
        val KIND_0 = DispatchKind(0)
        @JvmField
        val KIND_1 = DispatchKind(1)
        @JvmField
        val KIND_2 = DispatchKind(2)
        @JvmField
        val KIND_3 = DispatchKind(3)
        @JvmField
        val KIND_4 = DispatchKind(4)
        @JvmField
        val KIND_5 = DispatchKind(5)

        @JvmStatic
        fun launchWithList(
            activity: FragmentActivity,
            list: List<Any?>,
            index: Int
        ) {
            // The playlist and index are shared state on PlaybackManager and are set before
            // startActivity; clearing first keeps an earlier playlist from mixing with the new
            // one.
            val pendingPlaylist = PlaybackManager.pendingPlaylist
            pendingPlaylist.clear()
            pendingPlaylist.addAll(list as List<MediaItem2>)
            PlaybackManager.pendingIndex = index
            val intent = Intent(activity, AudioPlayerActivity::class.java)
            activity.startActivity(intent)
        }


        @JvmStatic
        fun runScript(webView: WebView?, str: String?) {
            // A null WebView or a null or empty script makes this a no-op.
            if (webView == null || TextUtils.isEmpty(str)) {
                return
            }
            // If evaluateJavascript throws IllegalStateException, the same script runs through a
            // javascript: URL instead, with no result callback.
            try {
                webView.evaluateJavascript(str, null)
            } catch (ex: IllegalStateException) {
                webView.loadUrl("javascript: $str")
            }
        }

        @JvmStatic
        fun createDefaultConfig(config: RemoteConfig? ): TelemetrySnapshot {
            val colorList = GradientColorParser(8,2)
            val networkState = NetworkState(true, false, false)
            // The first field is now plus 3,600,000 ms, which is 60 × 60 × 1000, one hour ahead.
            return TelemetrySnapshot(
                System.currentTimeMillis()+3600000L,
                colorList,
                networkState,
                10.0,
                1.2,
                60
            )
        }
    }





    /**
     * Produces "if(window.omidBridge!==undefined){omidBridge.name(args)}", so nothing runs when
     * the page has no bridge object; for example, name "start" with "x", 3 and null gives
     * omidBridge.start("x",3,null).
     */
    fun callJsBridge(webView: WebView?, name: String?, vararg objArr: Any?) {
        if (webView == null) {
            return
        }
        val sb = StringBuilder(128)
        sb.append("if(window.omidBridge!==undefined){omidBridge.")
        sb.append(name)
        sb.append("(")
        if (objArr.isNotEmpty()) {
            for (o in objArr) {
                if (o == null) {
                    sb.append("null")
                    sb.append(",")
                    continue
                }
                if (o is String) {
                    // JSON objects are passed as they are, other strings are quoted
                    val check = o.toString()
                    if (!check.startsWith("{")) {
                        sb.append('\"')
                        sb.append(check)
                        sb.append('\"')
                    } else {
                        sb.append(check)
                    }
                } else {
                    // Non-string values go through toString, so numbers and booleans become
                    // JavaScript literals.
                    sb.append(o)
                }
                sb.append(",")
            }
            // Removes the comma left after the last argument; this only runs when there was an
            // argument, so an empty call stays name().
            sb.setLength(sb.length - 1)
        }
        sb.append(")}")
        val exec = sb.toString()
        val handler = webView.handler
        // Posts to the WebView's handler when called from another looper's thread; runs inline on
        // that thread or when the view has no handler.
        if (handler != null && Looper.myLooper() != handler.looper) {
            handler.post { runScript(webView, exec) }
        } else {
            runScript(webView, exec)
        }

    }

    /**
     * Each branch emits one value and then completes; any throwable inside a branch goes to
     * onError.
     */
    override fun subscribe(emitter: Emitter<Any>) {
        when(kind){
            25-> try {
                System.currentTimeMillis()
                val list: MutableList<Any> = ArrayList()
                ContextHolder.getAppContext()
                val data = AbstractEncoder.getAllEntries()
                Collections.sort(data, SortingComparator(1))
                // A null result from getAllEntries throws here, and the catch sends the error to
                // onError.
                list.addAll(data!!)

                System.currentTimeMillis()
                emitter.onNext(list)
                emitter.onComplete()
            } catch (throwable: Throwable) {
                emitter.onError(throwable)
            }
            26-> try {
                // A missing context throws, so the subscriber gets onError and not an empty list.
                val context = ContextHolder.getAppContext()
                        ?: throw RuntimeException("a null context for use?")
                val list: MutableList<Any> = ArrayList()
                // The stored value is a JSON array; when it is absent, the default empty string
                // skips parsing and an empty list is emitted.
                val data = PrefsStore.getString(context, "vrrqedv07adc", "")
                if (MediaUtils.isNotEmpty(data)) {
                    val array = JSONArray(data)
                    for (i in 0 until array.length()) {
                        val item = array.optJSONObject(i)
                        val browserItem = BrowserItem()
                        browserItem.fromJson(item)
                        // Items without a url or without a title are dropped.
                        if (!MediaUtils.isEmpty(browserItem.url) && !MediaUtils.isEmpty(
                                browserItem.title
                            )
                        ) {
                            list.add(browserItem)
                        }
                    }
                }
                emitter.onNext(list)
                emitter.onComplete()
            } catch (throwable: Throwable) {
                emitter.onError(throwable)
            }
            27-> try {
                System.currentTimeMillis()
                ContextHolder.getAppContext()
                // Deletes every record one by one, then emits -1 only as a signal that the work is
                // done.
                for (browserHistory in AbstractEncoder.getAllRecords()) {
                    AbstractEncoder.deleteHistoryById(browserHistory.id)
                }
                System.currentTimeMillis()
                emitter.onNext(-1)
                emitter.onComplete()
            } catch (throwable: Throwable) {
                emitter.onError(throwable)
            }
            else -> try {
                System.currentTimeMillis()
                val list: MutableList<Any> = ArrayList()
                ContextHolder.getAppContext()
                // Sorted with comparator mode 2 before grouping, because a header is added
                // whenever the formatted day changes.
                val data = AbstractEncoder.getAllRecords()
                Collections.sort(data, SortingComparator(2))

                // a header item is inserted before the first entry of each day
                var lastTime: String? = ""
                for (browserHistory in data) {
                    val time = browserHistory.time
                    val pattern = "yyyy/MM/dd"
                    val simpleDateFormat =
                        SimpleDateFormat(pattern, Locale.getDefault())
                    val format = simpleDateFormat.format(time)
                    // lastTime starts empty, so the first record always gets a header. For
                    // example, two records on one day followed by one on another day give header,
                    // record, record, header, record; type 1 marks headers and type 0 marks
                    // records.
                    if (MediaUtils.isEmpty(lastTime) || lastTime != format) {
                        val timeItem = BrowserHistory()
                        timeItem.type = 1
                        timeItem.desTime = format
                        list.add(timeItem)
                        lastTime = format
                    }
                    browserHistory.desTime = lastTime
                    browserHistory.type = 0
                    list.add(browserHistory)
                }
                System.currentTimeMillis()
                emitter.onNext(list)
                emitter.onComplete()
            } catch (throwable: Throwable) {
                emitter.onError(throwable)
            }
        }
    }

    /**
     * Kinds 1 and 3 store the value on MediaLibrary; every other kind only casts it to Throwable,
     * so a non-Throwable value throws ClassCastException.
     */
    override fun accept(value: Any)  {
        when(kind){
            1-> MediaLibrary.audioLibrary = value as AudioLibrary
            2 -> value as Throwable
            3-> MediaLibrary.videoFolderData = value as VideoFolderData
            else ->value  as Throwable
        }
    }

    /**
     * Any non-String value throws ClassCastException.
     */
    override fun apply(value: Any): Any {
           return value as String

    }

    /**
     * Ignores the finished task and returns a task that has already completed with true.
     */
    override fun then(ignored: Void?): Task<Boolean> {
        return Tasks.forResult(true)
    }







}
