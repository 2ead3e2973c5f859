/*
 * Serves as both an RxJava mapping function and an emitter source, and kind picks which branch
 * each call takes. As a Function, kinds 0 and 1 combine an outer value with each value mapped from
 * it. The other kinds filter an array of VideoFormat into the given PageMediaInfo and cache it
 * under the MD5 of its page URL. As an EmitterSource, kinds 6 and 7 scan a video list for its
 * highest page and its counted items, emit a ResponseHolder and write a result back into the
 * owner. Other kinds pick a host and emit the updated HostSearchState, and every subscribe branch
 * emits once and then completes.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.local.PersistedInstallation.RegistrationStatus
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import io.reactivex.rxjava3.disposables.Disposable
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.util.ArrayList
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONException
import org.json.JSONObject

// The behaviour of most members depends on [kind].
class GenericWorker(
    val kind: Int,
    var owner: Any?,
    var payload: Any?
) : EmitterSource<Any>, io.reactivex.rxjava3.functions.Function<Any, Any> {

    constructor(kind: Int, flag: Boolean) : this(kind, null, null)
    constructor(payload: Any?, kind: Int) : this(kind, null, payload)
    constructor(bridge: HostSearchState, exist: List<VideoInfo3>) : this(8, bridge, exist)
    constructor(obj: CreatePlaylistTask, src: ArrayList<VideoInfo3>) : this(6, obj, src)
    constructor(obj: HostSearchState, src: ArrayList<VideoInfo3>) : this(7, obj, src)
    constructor(url: String?, info: PageMediaInfo) : this(14, url, info)
    /**
     * For kind 15, owner and payload become two MultiModeAdapter objects, the second built from
     * the first. Any other kind gets two fresh AtomicInteger objects in place of the nulls set by
     * the primary constructor.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            15 -> owner = MultiModeAdapter(19).also { payload = MultiModeAdapter(it, 18) }
            else -> {
                owner = AtomicInteger()
                payload = AtomicInteger()
            }
        }
    }


    override fun apply(t: Any): Any {
        val kind = kind
        // Kind 0 combines payload with t. Kind 1 maps t, then pairs each inner value with t
        // through a kind-0 worker. Every other kind, including the url/info constructor's 14,
        // treats t as an array of VideoFormat.
        return when (kind) {
            // Owner must be a BiFunction and payload must be non-null. Payload goes in as the
            // first argument, so on the kind-1 path it is the original outer value.
            0 -> (owner as io.reactivex.rxjava3.functions.BiFunction<Any, Any, Any>).apply(payload!!, t)
            1 -> {
                val mapped = (payload as io.reactivex.rxjava3.functions.Function<Any, Any>).apply(t)
                Objects.requireNonNull(mapped, "The mapper returned a null ObservableSource")
                // Each inner value v becomes owner.apply(t, v), because the new kind-0 worker
                // stores t as its payload.
                io.reactivex.rxjava3.core.Observable.wrap(mapped as io.reactivex.rxjava3.core.ObservableSource<Any>).map(GenericWorker(0, owner, t))
            }
            else -> {
                var format = payload as PageMediaInfo
                val formats = t as Array<*>

                // Keeps formats with a positive size and an exact video/mp4 MIME type. For
                // example, sizes 0, 10 and 20 with types mp4, mp4 and webm leave only the size-10
                // format.
                val items = formats.map { it as VideoFormat }.filter { it.size > 0L && it.mimeType == "video/mp4" }
                if (items.isEmpty()) {
                    throw RuntimeException("parse info failed, a empty result list?")
                }

                format.formats = ArrayList(items)
                format.pageUrl = owner as String

                // Expired entries are purged before the new entry is stored, and the key is the
                // MD5 of the page URL, so a given URL always gives the same key.
                EntryCache.removeExpired()

                val s = MediaUtils.md5(owner as String)
                val entry = CacheEntry()
                entry.value = format
                entry.timestamp = System.currentTimeMillis()
                entry.key = owner as String
                EntryCache.putEntry(s, entry)

                // Returns the same PageMediaInfo instance that was passed in, now updated with the
                // filtered formats and the URL.
                format
            }
        }
    }

    override fun subscribe(emitter: Emitter<Any>) {
        when (kind) {
            6 -> {
                // For example, kept items on pages 2 and 5 give maxPage 5 and count 2, so maxValue
                // is 6. With no kept items, maxValue is 1 and count is 0.
                var maxPage = 0
                var count = 0
                // Items of type 99 and 80 are not counted.
                (payload as ArrayList<VideoInfo3>).filter {
                    it.uiDesType != 99 && it.uiDesType != 80
                }.forEach {
                    if (it.belongPage > maxPage) {
                        maxPage = it.belongPage
                    }
                    count++
                }
                (owner as CreatePlaylistTask).playlistId = maxPage + 1
                val holder = ResponseHolder()
                holder.maxValue = maxPage + 1
                holder.count = count
                emitter.onNext(holder)
                emitter.onComplete()
            }
            7 -> {
                var maxPage = 0
                var count = 0
                // Items of type 99 and 80 are not counted.
                (payload as ArrayList<VideoInfo3>).filter {
                    it.uiDesType != 99 && it.uiDesType != 80
                }.forEach {
                    if (it.belongPage > maxPage) {
                        maxPage = it.belongPage
                    }
                    count++
                }
                (owner as HostSearchState).index = count
                val holder = ResponseHolder()
                holder.maxValue = maxPage + 1
                holder.count = count
                emitter.onNext(holder)
                emitter.onComplete()
            }
            else -> {
                var host: String
                try {
                    val hosts = ApiConfig.hosts
                    // Picks a random entry of ApiConfig.hosts, and takes the first entry if the
                    // selection throws.
                    host = hosts[randomInt(hosts.size)]
                } catch (e: Throwable) {
                    host = ApiConfig.hosts[0]
                }
                var count = 0
                val videos = payload as List<VideoInfo3>
                // Counts only videos whose host matches the chosen one exactly. The host and the
                // count are then stored on the HostSearchState, and that same object is emitted.
                videos.forEach {
                    if (it.host == host) {
                        count++
                    }
                }
                val state = owner as HostSearchState
                state.host = host
                state.index = count

                emitter.onNext(state)
                emitter.onComplete()
            }
        }
    }











}
