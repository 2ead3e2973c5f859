/*
 * Bundles several jobs behind three untyped fields, source, queue and data, whose contents depend
 * on the constructor used; each method casts them back to what its matching constructor stored, so
 * a method called on an instance built another way throws at the cast. The no-argument constructor
 * sets up a deque and a single-thread executor that executeNext drains one task per call. The
 * database constructor backs getBookmarks, the title, url and host constructor feeds subscribe,
 * and accept needs an ApiRequester, a VideoLink and an optional string to run a GraphQL request
 * for the video.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.browser.BrowserBookmark
import app.browser.BrowserHistory
import app.browser2.SN_Impl as BrowserDatabase_Impl
import com.google.firebase.encoders.EncodingException
import io.reactivex.rxjava3.disposables.Disposable
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLEncoder
import java.util.ArrayDeque
import java.util.Objects
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection

class RemoteDataFetcher : EmitterSource<Any>, Consumer2, Tag {
    /**
     * data holds the running QueuedTask for executeNext, the host string for subscribe, the
     * VideoLink for accept, or other values per constructor.
     */
    @JvmField
    var data: Any?
    @JvmField
    val queue: Any?
    @JvmField
    val source: Any?

    constructor() {
        this.queue = ArrayDeque<Any>()
        this.data = null
        val taskQueue = LinkedBlockingQueue<Runnable>()
        // One core and one maximum thread over an unbounded queue, so tasks run one at a time in
        // submission order.
        this.source = ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, taskQueue)
    }

    constructor(source: Any?, queue: Serializable?, data: Any?) {
        this.source = source
        this.queue = queue
        this.data = data
    }

    constructor(callback: Drawable.Callback?, folder: String?, data: Map<*, *>?) {
        // Make sure a non-empty folder ends with a slash
        if (!TextUtils.isEmpty(folder) && folder!![folder.length - 1] != '/') {
            // For example "img" is stored as "img/", while null and "" are stored unchanged.
            this.queue = folder + "/"
        } else {
            this.queue = folder
        }
        this.data = data
        // Only a View yields a context; any other callback, including null, leaves source null.
        if (callback is View) {
            this.source = callback.context.applicationContext
        } else {
            this.source = null
        }
    }

    /**
     * This is the layout that subscribe reads back.
     */
    constructor(title: String, url: String, host: String) {
        this.source = title
        this.queue = url
        this.data = host
    }

    constructor(source: String?, queue: HashMap<*, *>?) {
        this.source = source
        this.queue = queue
        this.data = HashMap<Any?, Any?>()
    }

    /**
     * source keeps the database for getBookmarks; queue and data hold adapters built on it.
     */
    constructor(source: BrowserDatabase_Impl) {
        this.source = source
        this.queue = MultiEntityInsertionAdapter(source, 1)
        this.data = EntityWriteAdapter(source, 2)
        EntityWriteAdapter(source, 3)
    }

    /**
     * Runs a blocking query for every bookmark, newest time first, and maps each row to a
     * BrowserBookmark with null text columns kept as null. Room's assertNotSuspendingTransaction
     * throws if the call comes from inside a suspending transaction.
     */
    fun getBookmarks(): ArrayList<BrowserBookmark> {
        val acquire = RoomSQLiteQuery.acquire("SELECT * FROM t_browser_bookmark ORDER BY time DESC", 0)
        val source: RoomDatabase = this.source as BrowserDatabase_Impl
        source.assertNotSuspendingTransaction()
        val query = query(source, acquire, false, null)
        try {
            // Each lookup throws IllegalArgumentException if the result lacks that column.
            val columnIndexOrThrow = getColumnIndexOrThrow(query, "id")
            val columnIndexOrThrow2 = getColumnIndexOrThrow(query, "title")
            val columnIndexOrThrow3 = getColumnIndexOrThrow(query, "url")
            val columnIndexOrThrow4 = getColumnIndexOrThrow(query, "hostUrl")
            val columnIndexOrThrow5 = getColumnIndexOrThrow(query, "time")
            // Presized to the row count; an empty table gives an empty list.
            val list = ArrayList<BrowserBookmark>(query.getCount())
            while (query.moveToNext()) {
                val browserBookmark = BrowserBookmark()
                browserBookmark.id = query.getLong(columnIndexOrThrow)
                val title: String?
                if (query.isNull(columnIndexOrThrow2)) {
                    title = null
                } else {
                    title = query.getString(columnIndexOrThrow2)
                }
                browserBookmark.title = title
                val url: String?
                if (query.isNull(columnIndexOrThrow3)) {
                    url = null
                } else {
                    url = query.getString(columnIndexOrThrow3)
                }
                browserBookmark.url = url
                val hostUrl: String?
                if (query.isNull(columnIndexOrThrow4)) {
                    hostUrl = null
                } else {
                    hostUrl = query.getString(columnIndexOrThrow4)
                }
                browserBookmark.hostUrl = hostUrl
                browserBookmark.time = query.getLong(columnIndexOrThrow5)
                list.add(browserBookmark)
            }
            return list
        } finally {
            // Runs even when mapping throws, so the cursor is closed and the query returned to
            // Room's pool.
            query.close()
            acquire.release()
        }
    }




    /**
     * Emits one BrowserHistory stamped with the current time, then completes. A null app context,
     * or a failure while building, inserting or emitting, goes to onError instead.
     */
    override fun subscribe(emitter: Emitter<Any>) {
        val currentTimeMillis = System.currentTimeMillis()
        try {
            ContextHolder.getAppContext()!!
        } catch (t: Throwable) {
            emitter.onError(t)
            return
        }
        val title = this.source as String
        val url = this.queue as String
        try {
            val host = this.data as String
            val browserHistory = BrowserHistory(title, url, host, currentTimeMillis)
            // Uses the same timestamp as the emitted BrowserHistory.
            AbstractEncoder.insertRecord(currentTimeMillis, url, this.data as String, title)
            System.currentTimeMillis()
            emitter.onNext(browserHistory)
            emitter.onComplete()
        } catch (t2: Throwable) {
            emitter.onError(t2)
        }
    }

    /**
     * Builds GraphQL variables from the VideoLink in data, sends them with its cookies, maps the
     * reply with PostParser on the computation scheduler and delivers results or errors on the
     * main thread. The Disposable is handed to the ApiRequester.
     */
    override fun accept(o: Any) {
        val item = o as VideoLink
        Objects.toString(item)
        val apiRequester = this.source as ApiRequester
        val cookieJarHolder = InstagramCookieJar.shared()
        val videoLink = this.data as VideoLink
        val videoId = videoLink.videoID
        val cookies = videoLink.cookie
        val instagramCookieJar = cookieJarHolder as InstagramCookieJar
        // The shortcode comes from the video id; the comment counts are fixed.
        val singletonMap = HashMap<String, Any?>()
        singletonMap["shortcode"] = videoId
        singletonMap["child_comment_count"] = 3
        singletonMap["fetch_comment_count"] = 40
        singletonMap["parent_comment_count"] = 24
        singletonMap["has_threaded_comments"] = true
        instagramCookieJar.cookies = cookies
        // Null when the cookies lack csrftoken; passed to fetchWithHeaders with the XMLHttpRequest
        // value and the video URL.
        val s = cookies["csrftoken"] as String?
        val singletonMap2 = StringBuilderUtils.singletonMap("query_hash", "9f8827793ef34641b2fb195d4d41151c")
        // If serializing the variables throws, this empty JSON object is sent instead.
        var serialize = "{}"
        try {
            serialize = HeaderUtils().serialize(singletonMap)
        } catch (t: Throwable) {
        }
        singletonMap2["variables"] = serialize
        val graphQlUrl = ApiPaths.graphQlUrl
        val comment: Disposable = instagramCookieJar.getClient()
            .fetchWithHeaders(graphQlUrl, singletonMap2 as HashMap<String, Any>, s, "XMLHttpRequest", videoLink.url)
            .map(PostParser(videoLink, 1))
            .observeOn(MainScheduler.mainThread())
            .subscribeOn(RxSchedulers.computationScheduler)
            .subscribe(ForwardConsumer(apiRequester, 5), ActionConsumer(apiRequester, this.queue as String?, 4))
        apiRequester.addDisposable(comment)
    }

    companion object {
        @JvmField
        val lock: Any = Any()

        /**
         * Joins params into key=value pairs separated by &, with keys raw and values UTF-8
         * URL-encoded (null as empty), in the map's iteration order. Keys and non-null values must
         * be Strings or the cast throws.
         */
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun buildUrlWithParams(url: String, params: HashMap<*, *>): String {
            val sb = StringBuilder()
            val iterator = params.entries.iterator()
            if (iterator.hasNext()) {
                val entry = iterator.next()
                sb.append(entry.key as String?)
                sb.append("=")
                // URLEncoder form-encodes, so "b c" becomes b+c and & becomes %26.
                sb.append(if (entry.value != null) URLEncoder.encode(entry.value as String?, "UTF-8") else "")
            }
            while (iterator.hasNext()) {
                val entry2 = iterator.next()
                sb.append("&")
                sb.append(entry2.key as String?)
                sb.append("=")
                sb.append(if (entry2.value != null) URLEncoder.encode(entry2.value as String?, "UTF-8") else "")
            }
            val string = sb.toString()
            // An empty map gives an empty string, so url is returned untouched.
            if (string.isEmpty()) {
                return url
            }
            if (url.contains("?")) {
                // An existing query gets & before the pairs unless url already ends with &, e.g.
                // a?x=1 with q=b passes a?x=1 and &q=b to joinPath.
                return PathUtils.joinPath(url, if (!url.endsWith("&")) "&" + string else string)
            }
            return PathUtils.joinPath(url, "?", string)
        }
    }

    /**
     * Needs the no-argument constructor. Polls the next QueuedTask, stores it in data as the
     * current task and starts it on the single-thread executor; an empty deque sets data to null
     * and starts nothing.
     */
    fun executeNext() {
        val asyncTask = (this.queue as ArrayDeque<*>).poll() as QueuedTask?
        this.data = asyncTask
        asyncTask?.executeOnExecutor(this.source as ThreadPoolExecutor)
    }
}
