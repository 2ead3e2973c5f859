/*
 * Bundles several callback roles in one class whose behavior is chosen by the mode integer. These
 * roles are an OkHttp cookie jar, RxJava consumer, predicate and function, a stack-trace trimmer,
 * a reward item, and a source that loads stored download tasks as a sorted list of DownloadRow.
 * The cookie methods share CookieCache: saveFromResponse writes a host's list under
 * CookieCache.lock, and loadForRequest reads it back per host. The companion holds static helpers
 * that format stack frames, build cache file names, resolve the download folder, parse WebView
 * cookies, normalize URLs and turn an ID string into a decimal number.
 */
package unnamed

import unnamed.ListCache as CookieCache
import unnamed.RowComparator as SortingComparator

import android.os.Environment
import android.webkit.CookieManager

import com.google.android.gms.ads.rewarded.RewardItem

import entity.DownloadInfo

import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException

import java.io.File
import java.math.BigDecimal
import java.net.MalformedURLException
import java.net.URL
import java.util.Objects

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

import org.json.JSONObject

/**
 * mode is fixed at construction and is compared against constants in test, accept, apply and
 * toString; every other method behaves the same for all modes.
 */
class VideoCacheHelper(@JvmField val mode: Int) :
    io.reactivex.rxjava3.functions.Consumer<Throwable>, io.reactivex.rxjava3.functions.Function<Any, Any>,
    RewardItem, Runnable, io.reactivex.rxjava3.functions.Predicate<Any>, CookieJar, com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy, io.reactivex.rxjava3.core.ObservableOnSubscribe<List<DownloadRow>> {
    fun onItemDeleted(id: Long, tag: String?) {
        // noop
    }

    fun getLabel(): String? {
        return null
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        // Cookies are looked up by host only, so all paths and schemes on one host share one
        // cached list.
        val cookies = CookieCache.getList(url.host) as List<Cookie>?
        Objects.toString(cookies)
        if (cookies != null) {
            for (i in cookies.indices) {
                var name = cookies[i]!!.name
                if (name == null) {
                    name = ""
                }
                // If the list already holds a cookie named accessAgeDisclaimerPH, it is returned
                // unchanged.
                if (name == "accessAgeDisclaimerPH") {
                    return cookies
                }
            }
            // Otherwise the list, or an empty list when the host has no entry, is passed through
            // ServiceHelper.addAgeCookies, and its result is returned.
            return ServiceHelper.addAgeCookies(cookies)
        }
        return ServiceHelper.addAgeCookies(ArrayList())
    }

    override fun test(o: Any): Boolean {
        // Mode 12 throws, mode 15 rejects every item, and every other mode accepts every item.
        if (mode == 12) {
            throw NullPointerException()
        }
        return if (mode == 0x000F) false else true
    }

    override fun getTrimmedStackTrace(stackTrace: Array<StackTraceElement?>): Array<StackTraceElement?>? {
        // Traces of up to 1024 frames are returned as they are. Longer ones keep the first 512 and
        // the last 512 frames, so a 3000-frame trace keeps frames 0 to 511 and 2488 to 2999.
        if (stackTrace.size <= 1024) {
            return stackTrace
        }
        val ret = arrayOfNulls<StackTraceElement>(1024)
        System.arraycopy(stackTrace, 0, ret, 0, 512)
        System.arraycopy(stackTrace, stackTrace.size - 512, ret, 512, 512)
        return ret
    }

    override fun run() {
        // noop
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val host = url.host
        // Cookies go through HeaderUtils.cleanCookies before they are stored. The put then
        // replaces any earlier list for the same host.
        HeaderUtils().cleanCookies(cookies)
        synchronized(CookieCache.lock) { CookieCache.cache.put(host, cookies) }
    }

    override fun subscribe(emitter: io.reactivex.rxjava3.core.ObservableEmitter<List<DownloadRow>>) {
        try {
            System.currentTimeMillis()
            val result: List<DownloadInfo>
            // Setup and the task query run while holding the CommonUtils2 class lock, so
            // concurrent subscribers do not run initSdk at the same time.
            synchronized(CommonUtils2::class.java) {
                CommonUtils2.initSdk()
                result = CommonUtils2.sdkInstance!!.downloadDao().allTasks
            }
            // The query result is copied into a new list before the rows are built.
            val tasks: MutableList<DownloadInfo> = ArrayList(result)
            val states: MutableList<DownloadRow> = ArrayList()
            for (downloadInfo in tasks) {
                val downloadedSize = AbstractEncoder.formatByteSize(downloadInfo.getLengthDd())
                val totalSize: String = AbstractEncoder.formatByteSize(downloadInfo.getLengthAll())
                val durationText: String = MediaUtils2.formatDurationCompact(
                    downloadInfo.getDuration().toLong()
                )
                // Progress is a whole percentage truncated toward zero, so 250 of 1000 bytes gives
                // 25.0 and then 25. A total of 0 makes the float division give NaN or Infinity,
                // which toInt turns into 0 or Int.MAX_VALUE.
                val dd = downloadInfo.getLengthDd() * 100.0f / downloadInfo.getLengthAll()
                val progress = dd.toInt()
                // extraType stays -1 when the extra info is null, empty or not valid JSON. A JSON
                // object without a type field gives 3.
                var extraType = -1
                try {
                    var extraInfo: String? = downloadInfo.getExtraInfo()
                    if (extraInfo == null) {
                        extraInfo = ""
                    }
                    if (MediaUtils.isNotEmpty(extraInfo)) {
                        extraType = JSONObject(extraInfo).optInt("type", 3)
                    }
                } catch (e: Throwable) {
                    // noop
                }

                downloadInfo.setExtraType(extraType)
                states.add(
                    DownloadRow(
                        downloadInfo,
                        downloadedSize,
                        totalSize,
                        durationText,
                        progress
                    )
                )
            }
            // Rows are sorted with RowComparator(5) before they are emitted.
            java.util.Collections.sort(states, SortingComparator(5))
            System.currentTimeMillis()
            // On success exactly one list is emitted and the stream completes. Any throwable from
            // setup, the query or sorting goes to onError instead.
            emitter.onNext(states)
            emitter.onComplete()
        } catch (e: Throwable) {
            emitter.onError(e)
        }
    }

    fun release() {
        // noop
    }

    /**
     * As a reward item, every instance reports an amount of 1 and an empty type.
     */
    override fun getAmount(): Int {
        return 1
    }

    override fun getType(): String? {
        return ""
    }

    /**
     * Modes 0, 1, 2 and 14 drop the error silently. All other modes wrap it and report it through
     * AbstractEncoder.reportError.
     */
    override fun accept(error: Throwable) {
        if (mode == 0 || mode == 1 || mode == 2 || mode == 0x000E) {
            return
        }
        // The wrapped exception's message ends with the original error's string form, and the
        // original is kept as its cause.
        AbstractEncoder.reportError(
            OnErrorNotImplementedException(
                "The exception was not handled due to missing onError handler in the subscribe() method call. Further reading: https://github.com/ReactiveX/RxJava/wiki/Error-Handling | " + error,
                error ?: NullPointerException()
            )
        )
    }

    /**
     * Mode 16 returns its input, mode 20 only checks that the input is an array, and unmatched
     * modes treat the input as a DailymotionBean.
     */
    override fun apply(value: Any): Any {
        if (mode == 0x0010) {
            return value
        }
        if (mode == 0x0014) {
            return value as Array<Any?>
        }
        // Modes 5 to 11 each require an array of exactly mode minus 2 elements, so mode 7 needs 5.
        // A different size throws IllegalArgumentException that names the actual size.
        if (mode == 5) {
            val objs: Array<Any?> = value as Array<Any?>
            if (objs.size != 3) {
                throw IllegalArgumentException("Array of size 3 expected but got " + objs.size)
            }
            val item0: Any? = objs[0]
            val item1: Any? = objs[1]
            val item2: Any? = objs[2]
            throw NullPointerException()
        }
        if (mode == 6) {
            val objs: Array<Any?> = value as Array<Any?>
            if (objs.size != 4) {
                throw IllegalArgumentException("Array of size 4 expected but got " + objs.size)
            }
            val item0: Any? = objs[0]
            val item1: Any? = objs[1]
            val item2: Any? = objs[2]
            val item3: Any? = objs[3]
            throw NullPointerException()
        }
        if (mode == 7) {
            val objs: Array<Any?> = value as Array<Any?>
            if (objs.size != 5) {
                throw IllegalArgumentException("Array of size 5 expected but got " + objs.size)
            }
            val item0: Any? = objs[0]
            val item1: Any? = objs[1]
            val item2: Any? = objs[2]
            val item3: Any? = objs[3]
            val item4: Any? = objs[4]
            throw NullPointerException()
        }
        if (mode == 8) {
            val objs: Array<Any?> = value as Array<Any?>
            if (objs.size != 6) {
                throw IllegalArgumentException("Array of size 6 expected but got " + objs.size)
            }
            val item0: Any? = objs[0]
            val item1: Any? = objs[1]
            val item2: Any? = objs[2]
            val item3: Any? = objs[3]
            val item4: Any? = objs[4]
            val item5: Any? = objs[5]
            throw NullPointerException()
        }
        if (mode == 9) {
            val objs: Array<Any?> = value as Array<Any?>
            if (objs.size != 7) {
                throw IllegalArgumentException("Array of size 7 expected but got " + objs.size)
            }
            val item0: Any? = objs[0]
            val item1: Any? = objs[1]
            val item2: Any? = objs[2]
            val item3: Any? = objs[3]
            val item4: Any? = objs[4]
            val item5: Any? = objs[5]
            val item6: Any? = objs[6]
            throw NullPointerException()
        }
        if (mode == 10) {
            val objs: Array<Any?> = value as Array<Any?>
            if (objs.size != 8) {
                throw IllegalArgumentException("Array of size 8 expected but got " + objs.size)
            }
            val item0: Any? = objs[0]
            val item1: Any? = objs[1]
            val item2: Any? = objs[2]
            val item3: Any? = objs[3]
            val item4: Any? = objs[4]
            val item5: Any? = objs[5]
            val item6: Any? = objs[6]
            val item7: Any? = objs[7]
            throw NullPointerException()
        }
        if (mode == 11) {
            val objs: Array<Any?> = value as Array<Any?>
            if (objs.size != 9) {
                throw IllegalArgumentException("Array of size 9 expected but got " + objs.size)
            }
            val item0: Any? = objs[0]
            val item1: Any? = objs[1]
            val item2: Any? = objs[2]
            val item3: Any? = objs[3]
            val item4: Any? = objs[4]
            val item5: Any? = objs[5]
            val item6: Any? = objs[6]
            val item7: Any? = objs[7]
            val item8: Any? = objs[8]
            throw NullPointerException()
        }
        // Every mode not matched above lands here. A null response or null video list fails on the
        // non-null assertion, and a non-null empty list throws RuntimeException.
        val dailyMotionResponse: DailymotionBean? = value as DailymotionBean?
        val videos = dailyMotionResponse!!.videos
        if (videos != null && videos.isEmpty()) {
            throw RuntimeException("Dailymotion server videos data empty?")
        }
        val arrayList = ArrayList<io.reactivex.rxjava3.core.Observable<Any>>()
        val it: Iterator<DailymotionVideo> = dailyMotionResponse.videos!!.iterator()
        while (it.hasNext()) {
            // Each video becomes its own Observable built from a VideoSourceFunction, in list
            // order.
            val create = RxObservable.create(VideoSourceFunction(it.next()))
            arrayList.add(create)
        }
        // The returned value is an Observable, not the videos. zip pairs the n-th emission of
        // every source and passes each set to ZipFunction together with the response.
        val zip = io.reactivex.rxjava3.core.Observable.zip(
            arrayList,
            ZipFunction(dailyMotionResponse, 1)
        )
        return zip
    }

    override fun toString(): String {
        // Modes 13, 14 and 16 have fixed names, and other modes fall back to the default object
        // string.
        if (mode == 0x000D) {
            return "EmptyAction"
        }
        if (mode == 0x000E) {
            return "EmptyConsumer"
        }
        return if (mode == 0x0010) {
            "IdentityFunction"
        } else super.toString()
    }

    companion object {
        @JvmField var sInstance: VideoCacheHelper? = null

        @JvmStatic
        fun formatStackFrame(stackTraceElement: StackTraceElement): String {
            val stringBuilder: StringBuilder = StringBuilder()
            stringBuilder.append(stackTraceElement.className)
            stringBuilder.append(".")
            stringBuilder.append(stackTraceElement.methodName)
            if (stackTraceElement.isNativeMethod) {
                stringBuilder.append("(Native Method)")
            } else if (stackTraceElement.fileName != null && stackTraceElement.fileName.length > 0) {
                stringBuilder.append("(")
                stringBuilder.append(stackTraceElement.fileName)
                if (stackTraceElement.lineNumber >= 0) {
                    stringBuilder.append(":")
                    stringBuilder.append(stackTraceElement.lineNumber)
                }
                stringBuilder.append(")")
            } else {
                stringBuilder.append("(Unknown Source)")
            }
            return stringBuilder.toString()
        }

        @JvmStatic
        fun buildCacheFileName(tag: String?, downloadInfo: DownloadInfo, withTimestamp: Boolean): String? {
            val extension: String = MimeUtils.extensionOf(downloadInfo.getMimeType())
            return if (withTimestamp) {
                StringConcat.concat5(".cache_", tag, "_", System.currentTimeMillis().toString(), extension)
            } else StringConcat.concat3(".cache_", tag, extension)
        }

        @JvmStatic
        fun getInstagramCookies(): HashMap<String, String>? {
            var i = 0
            val urls = arrayOf("https://www.instagram.com", "https://instagram.com")
            var result: HashMap<String, String>? = null
            // Both hosts are tried in order, and the first host that yields a non-empty map wins.
            while (i < 2) {
                val url = urls[i]
                try {
                    val cookie = CookieManager.getInstance().getCookie(url) as String?
                    result = if (!MediaUtils.isEmpty(cookie)) {
                        val cookies = HashMap<String, String>()
                        // A cookie string without ";" is not split at all, so a single cookie
                        // gives an empty map and the next host is tried.
                        if (cookie!!.contains(";")) {
                            val parts = cookie.split(";".toRegex()).toTypedArray()
                            val count = parts.size
                            var index = 0
                            while (true) {
                                if (index >= count) {
                                    break
                                }
                                val part = parts[index]
                                if (part.contains("=")) {
                                    // Only the text between the first and second "=" is kept as
                                    // the value, so "a=b=c" stores "b" under key "a". Keys and
                                    // values are trimmed of surrounding spaces.
                                    val pair =
                                        part.split("=".toRegex()).toTypedArray()
                                    if (pair.size >= 2) {
                                        cookies[pair[0].trim()] =
                                            pair[1].trim()
                                    }
                                }
                                index = index + 1
                            }
                        }
                        cookies
                    } else {
                        null
                    }
                } catch (e: Throwable) {
                    // Any failure from CookieManager or parsing counts as no result for that host.
                    result = null
                }
                if (result == null || result.isEmpty()) {
                    i++
                } else {
                    return result
                }
            }
            // When neither host matches, the result is null or an empty map, depending on the last
            // host tried.
            return result
        }

        @JvmStatic
        fun deleteDownload(id: Long, tag: String) {
            val downloads: List<Any?> = MediaUtils.getListById(id)
            // Only the first record returned for the id is used, and nothing happens when there is
            // none.
            val downloadInfo: DownloadInfo? = if (downloads.size > 0) downloads[0] as DownloadInfo? else null
            if (downloadInfo == null) {
                return
            }
            val dir: String = getDownloadDir()
            // The cache name is rebuilt without a timestamp, so it matches only a cache file
            // created with withTimestamp false and the same tag.
            val fileName: String? = buildCacheFileName(tag, downloadInfo, false)
            AbstractEncoder.deleteFileQuietly(dir + File.separator + fileName)
            val path: String? = downloadInfo.getPath()
            if (MediaUtils.isEmpty(path)) {
                return
            }
            // The task's own file is removed as well, but only when its path is non-empty.
            AbstractEncoder.deleteFileQuietly(path)
        }

        @JvmStatic
        fun getDownloadDir(): String {
            val externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            )
            val absolutePath = externalStoragePublicDirectory.absolutePath
            // The public Downloads folder is created if it is missing or not a directory, and an
            // empty string is returned when that fails.
            if ((!externalStoragePublicDirectory.exists() || !externalStoragePublicDirectory.isDirectory) && !File(
                    absolutePath
                ).mkdirs()
            ) {
                return ""
            }
            val dirPath =
                StringConcat.concat3(absolutePath, File.separator, "XMPlayer")
            val file = File(dirPath)
            // Gives the path of the XMPlayer subfolder, creating it if needed, or an empty string
            // when it cannot be created.
            return if (file.exists() && file.isDirectory || file.mkdirs()) dirPath else ""
        }

        @JvmStatic
        fun decodeVideoId(videoID: String): String? {
            val alphabet =
                "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".toCharArray()
            val indexByChar: MutableMap<Char?, Int?> = HashMap()
            var i = 0
            val length = alphabet.size
            while (i < length) {
                indexByChar[alphabet[i]] = i
                i++
            }
            // The alphabet has 64 characters, so the ID is read as a base-64 number with the most
            // significant character first. For example, "BA" gives 1 × 64 + 0 = 64.
            val base: BigDecimal = BigDecimal(indexByChar.size.toString())
            var result: BigDecimal = BigDecimal("0")
            for (ch in videoID.toCharArray()) {
                result = result.multiply(
                    base
                )
                    .add(BigDecimal((indexByChar[ch] ?: 0).toString()))
            }
            return result.toString()
        }

        @JvmStatic
        @Throws(MalformedURLException::class)
        fun normalizeUrl(url: String): String? {
            // A malformed URL throws MalformedURLException to the caller.
            val parsed: URL = URL(url)
            var path: String? = parsed.path
            // The path always gets a trailing and a leading slash, so an empty path becomes "/". A
            // path of /a becomes /a/.
            if (!path!!.endsWith("/")) {
                path = StringConcat.concat2(path, "/")
            }
            if (!path!!.startsWith("/")) {
                path = StringConcat.concat2("/", path)
            }
            // Only the host and path are kept. The scheme is always https, and any port, query or
            // fragment is dropped.
            return StringConcat.concat3("https://", parsed.host, path)
        }

        @JvmStatic
        fun getInstagramSessionCookies(): HashMap<String, String>? {
            var i = 0
            val urls = arrayOf("https://www.instagram.com", "https://instagram.com")
            var result: HashMap<String, String>? = null
            while (i < 2) {
                val url = urls[i]
                try {
                    val cookie = CookieManager.getInstance().getCookie(url) as String?
                    result = if (!MediaUtils.isEmpty(cookie)) {
                        val cookies = HashMap<String, String>()
                        if (cookie!!.contains(";")) {
                            val parts = cookie.split(";".toRegex()).toTypedArray()
                            val length = parts.size
                            var j = 0
                            while (true) {
                                if (j >= length) {
                                    break
                                }
                                val part = parts[j]
                                if (part.contains("=")) {
                                    val pair =
                                        part.split("=".toRegex()).toTypedArray()
                                    if (pair.size >= 2) {
                                        cookies[pair[0].trim()] =
                                            pair[1].trim()
                                    }
                                }
                                j++
                            }
                        }
                        // Unlike getInstagramCookies, a host's cookies count only if both
                        // ds_user_id and sessionid are present; otherwise that host gives null and
                        // the next host is tried.
                        val containsKey = cookies.containsKey("ds_user_id")
                        val containsKey2 = cookies.containsKey("sessionid")
                        if (!containsKey || !containsKey2) {
                            null
                        } else {
                            cookies
                        }
                    } else {
                        null
                    }
                } catch (e: Throwable) {
                    result = null
                }
                if (result == null || result.isEmpty()) {
                    i++
                } else {
                    return result
                }
            }
            return result
        }
    }
}
