/*
 * Resolves and checks media urls and turns fetched site data into the app's video models, all
 * inside one class whose kind, fixed at construction, selects the branch that runs. As an RxJava
 * emitter source, subscribe does the blocking work for a kind and emits one result or an error.
 * That work is id extraction with redirect fallbacks, site gating, a short-lived cache lookup,
 * local media probing, playlist creation or a Python extractor run. As a mapping function, apply
 * parses a JSON or HTML response into a model, or splits a parsed model into per-item sources that
 * Observable.zip joins again. The companion holds stateless helpers: JSON field fallbacks, folder
 * creation, and request header and parameter builders.
 */
package unnamed

import android.os.Environment
import android.os.Process
import android.text.TextUtils
import android.util.Log
import app.browser.BrowserBookmark
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.ReturnCode
import com.chaquo.python.PyObject
import com.chaquo.python.Python
import com.google.gson.JsonIOException
import app.error.ConversionException
import app.error.ResourceException as IllegalUrlException
import app.error.ParserException
import app.error.ProcessingException as UnknownVideoException
import app.error.InvalidArgumentException as UnknownWebException
import app.error.ValidationException
import app.error.EncodingException2 as VideoIdException
import app.error.AuthenticationException as WebPermissionException
import io.reactivex.rxjava3.core.Observable
import java.io.File
import java.net.URL
import java.util.IllegalFormatException
import java.util.Locale
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.jsoup.Jsoup
import app.playlist.model.PlaylistItem as VideoPlaylist

/**
 * The kind field decides which branch of subscribe and apply runs, and url is the one input that
 * every branch reads. The same instance can act as an emitter source for one kind and as a mapping
 * function for another, because both methods switch on the same field.
 */
class UrlParseTask : EmitterSource<Any>, com.google.gson.internal.ObjectConstructor<Any>, io.reactivex.rxjava3.functions.Function<Any, Any> {
    /**
     * Set once, by the kind-only constructor. Every other constructor delegates to it, so
     * subscribe and apply can switch on it without further checks.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable and nullable. Depending on kind it holds a page url, a media location, a folder
     * path, a playlist name, a video id or a host prefix, and each branch reads it in its own way.
     */
    @JvmField
    var url: String? = null

    /**
     * Kind 27 stores a prefixed message instead of a plain url. For example, uid 10123 and pid 456
     * give "UID: [10123]  PID: [456] " followed by the given text. Any other kind stores the
     * argument unchanged.
     */
    constructor(url: String?, kind: Int) : this(kind) {
        when (kind) {
            // prefix the message with the current process ids
            27 -> this.url = "UID: [" + Process.myUid() + "]  PID: [" + Process.myPid() + "] " + url
            else -> this.url = url
        }
    }

    /**
     * Fixes kind 3 and rejects a null url up front; helper is not read. Kind 3 has no case of its
     * own in subscribe or apply. It therefore takes the else branches: Snapchat id resolution in
     * subscribe and the PageMediaInfo zip in apply.
     */
    constructor(url: String?, helper: VideoCacheHelper?) : this(3) {
        if (url == null) {
            throw IllegalArgumentException("url must not be null.")
        }
        this.url = url
    }

    /**
     * Fixes kind 6, the cached-entry lookup in subscribe. The web argument is not read.
     */
    constructor(url: String?, web: String?) : this(6) {
        this.url = url
    }

    /**
     * Stores url as given; marker is not read. Unlike the two-argument (url, kind) overload, kind
     * 27 gets no process-id prefix here.
     */
    constructor(url: String?, kind: Int, marker: Char) : this(kind) {
        this.url = url
    }

    /**
     * Leaves url null. Several branches dereference url with !!, so using this overload alone for
     * those kinds ends in a NullPointerException passed to onError.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Both branches throw JsonIOException with url as its message, so no instance is ever returned
     * from here.
     */
    override fun construct(): Any {
        return when (kind) {
            1 -> throw JsonIOException(url)
            else -> throw JsonIOException(url)
        }
    }

    /**
     * Runs the kind's branch synchronously on the subscribing thread, since nothing here switches
     * threads. Each branch emits at most one value followed by onComplete. Otherwise it sends any
     * Throwable, including !! failures and cast errors, to onError. Kinds that are not listed fall
     * to the Snapchat id resolution at the end.
     */
    override fun subscribe(emitter: Emitter<Any>) {
        when (kind) {
            // Turns an Instagram link into a VideoLink holding the original url, the session
            // cookie map, the shortcode, its decoded id and a normalized url.
            0 -> {
                val url = this.url
                try {
                    val shortcode = CacheTypes.extractInstagramId(url)
                    // An empty shortcode waits one second before the ConversionException reaches
                    // onError.
                    if (MediaUtils.isEmpty(shortcode)) {
                        CommonUtils2.sleepQuietly(1000L)
                        throw ConversionException("can't parse instagram video id!")
                    }
                    MediaUtils.clearExpiredCookies(ContextHolder.getAppContext()!!)
                    // A null cookie map becomes an empty one. An empty map adds only a one-second
                    // delay and does not stop the parse, so the emitted VideoLink can carry no
                    // cookies at all.
                    val cookieMap = VideoCacheHelper.getInstagramSessionCookies() ?: HashMap()
                    if (cookieMap.size <= 0) {
                        CommonUtils2.sleepQuietly(1000L)
                    }
                    // The decoded id is forced with !! when the VideoLink is built, so a null id
                    // shows up as a NullPointerException through onError, not as a
                    // ConversionException.
                    val videoId = VideoCacheHelper.decodeVideoId(shortcode)
                    val normalizedUrl = VideoCacheHelper.normalizeUrl(url!!)
                    if (MediaUtils.isEmpty(normalizedUrl)) {
                        throw RuntimeException("url sanitize empty?")
                    }
                    emitter.onNext(VideoLink(url, cookieMap, shortcode, videoId!!, normalizedUrl!!))
                    emitter.onComplete()
                } catch (e: Throwable) {
                    emitter.onError(e)
                }
            }
            // Emits true if any entry from AbstractEncoder.getAllEntries has exactly this url, and
            // false otherwise. The comparison is exact string equality, so a trailing slash or a
            // different scheme counts as a different bookmark.
            4 -> {
                try {
                    ContextHolder.getAppContext()
                    System.currentTimeMillis()
                    var found = false
                    for (item in AbstractEncoder.getAllEntries()) {
                        // Every entry is cast to BrowserBookmark, so an entry of another type ends
                        // the scan with a ClassCastException delivered through onError.
                        if ((item as BrowserBookmark).getUrl() == this.url) {
                            found = true
                            break
                        }
                    }
                    System.currentTimeMillis()
                    emitter.onNext(found)
                    emitter.onComplete()
                } catch (e: Throwable) {
                    emitter.onError(e)
                }
            }
            // Decides whether a url may be handled and, if so, emits the site name from
            // getSourceSite. The checks run in this order: feature gate, youtube ban, unknown
            // site, per-site permission. Each failure throws its own exception type, so a
            // subscriber can tell the causes apart.
            5 -> {
                val url = this.url
                try {
                    val web = getSourceSite(url ?: "")
                    val allowed = DisplayUtils.isConfigLoaded() && FeatureFlags.isEnabled() && DisplayUtils.settings.isPY
                    // peertube passes this gate even when the config isn't loaded or isPY
                    // is off. Every other site needs all three conditions.
                    if (!allowed && web != "peertube") {
                        CommonUtils2.sleepQuietly(500L)
                        throw IllegalUrlException("url is not allowed! " + url)
                    }
                    // A url containing youtube anywhere is refused even when the gate passed, and
                    // that includes peertube urls that contain the word. This test is
                    // case-sensitive, unlike the later one in extractSiteName.
                    if (url!!.contains("youtube")) {
                        CommonUtils2.sleepQuietly(500L)
                        throw IllegalUrlException("Illegal url! " + url)
                    }
                    // This check comes after the youtube test, so a youtube url reports
                    // IllegalUrlException rather than UnknownWebException even when its site is
                    // unknown.
                    if (MediaUtils.isEmpty(web)) {
                        throw UnknownWebException("a unknown web url? " + url)
                    }
                    if (web != "peertube") {
                        // A site with no platform entry defaults to 'a' and is denied. Only configured
                        // sites with another permission get through.
                        val webConfig = DisplayUtils.settings.getPlatforms().get(web) as ConfigDescriptor?
                        val permission: Char = if (webConfig != null) webConfig.config else 'a'
                        if (permission == 'a') {
                            throw WebPermissionException("Web permission denied error! config: " + permission)
                        }
                    }
                    emitter.onNext(web)
                    emitter.onComplete()
                } catch (e: Throwable) {
                    // Every failure is delayed another 500 ms here, whichever check threw. A gate
                    // or youtube refusal therefore waits 1000 ms in total before onError, and an
                    // unknown-site or permission failure waits 500 ms.
                    CommonUtils2.sleepQuietly(500L)
                    emitter.onError(e)
                }
            }
            6 -> {
                try {
                    // The lookup key comes from MediaUtils.md5 of the url. The entry's stored key
                    // is still compared with the full url below, so a key match alone does not
                    // return another url's holder.
                    val key = MediaUtils.md5(this.url)
                    var info: VideoEntryHolder? = null
                    // An empty key skips the shared cache. Reads happen under EntryCache.lock.
                    val entry: CacheEntry? = if (MediaUtils.isEmpty(key)) {
                        null
                    } else {
                        synchronized(EntryCache.lock) {
                            EntryCache.entries.get(key) as CacheEntry?
                        }
                    }
                    // A hit needs an entry younger than 15000 ms, a VideoEntryHolder value and the
                    // same url. An entry stored at t is reused until t+14999. Anything else falls
                    // through to a fresh holder.
                    if (entry != null) {
                        val time = entry.timestamp
                        // reuse a cached result for up to 15 seconds
                        if (System.currentTimeMillis() - time < 15000L) {
                            val value = entry.value
                            if (value != null && value is VideoEntryHolder) {
                                // A null stored key is written back as an empty string on the
                                // shared entry itself. Such an entry then matches only when url is
                                // also empty, never when url is null.
                                if (entry.key == null) {
                                    entry.key = ""
                                }
                                if (entry.key == this.url) {
                                    info = value
                                }
                            }
                        }
                    }
                    // A miss yields a new holder marked isCached = false. A hit refreshes the
                    // cached holder and then pauses 1.5 s before emitting it, so the cached path
                    // takes longer than the miss path.
                    if (info == null) {
                        val fresh = VideoEntryHolder()
                        info = fresh
                        fresh.isCached = false
                    } else {
                        info.refresh()
                        CommonUtils2.sleepQuietly(1500L)
                    }
                    emitter.onNext(info!!)
                    emitter.onComplete()
                } catch (e: Throwable) {
                    emitter.onError(e)
                }
            }
            // Emits a TikTokLink whose url is either the input or, when the input holds no id, its
            // redirect target. The id itself is only checked here and is never stored on the link.
            8 -> {
                val url = this.url
                var idPart = ""
                try {
                    val link = TikTokLink()
                    link.url = ""
                    var tiktokId: String? = CacheTypes.extractTikTokId(url)
                    if (tiktokId == null) {
                        tiktokId = ""
                    }
                    link.url = url
                    if (MediaUtils.isEmpty(tiktokId)) {
                        val redirected = CacheTypes.resolveRedirect(url)
                        tiktokId = CacheTypes.extractTikTokId(redirected)
                        if (MediaUtils.isEmpty(tiktokId)) {
                            // Fallback for mobile links: the redirect path is searched for "v/"
                            // followed by digits. For the path /v/123456.html the match is
                            // v/123456, splitting on "/" gives [v, 123456], and the id becomes
                            // 123456. A malformed redirect string makes URL() throw, which goes to
                            // onError.
                            if (redirected.startsWith("https://m.tiktok.com/")) {
                                val path = URL(redirected).path
                                val matcher = Pattern.compile("v/\\d+").matcher(path)
                                if (matcher.find()) {
                                    val group = matcher.group(0)
                                    if (group != null) {
                                        idPart = group
                                    }
                                    if (!TextUtils.isEmpty(idPart) && idPart.contains("/")) {
                                        tiktokId = Regex("/").split(idPart, 0).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                                    }
                                }
                            }
                        }
                        // link.url takes the redirect target whenever the first extraction failed,
                        // even if the fallback also fails. In that case the error below is emitted
                        // instead of the link.
                        link.url = redirected
                    }
                    if (MediaUtils.isEmpty(tiktokId)) {
                        throw VideoIdException("parse tiktok video id error!")
                    }
                    emitter.onNext(link)
                    emitter.onComplete()
                } catch (e: Throwable) {
                    emitter.onError(e)
                }
            }
            // Tries the id from the url itself, then from one redirect hop, and emits the bare id
            // string rather than a link object.
            12 -> {
                val url = this.url
                try {
                    var id = CacheTypes.extractTwitterId(url)
                    if (MediaUtils.isEmpty(id)) {
                        id = CacheTypes.extractTwitterId(CacheTypes.resolveRedirect(url))
                    }
                    if (MediaUtils.isEmpty(id)) {
                        throw VideoIdException("parse twitter video id error!")
                    }
                    emitter.onNext(id)
                    emitter.onComplete()
                } catch (e: Throwable) {
                    emitter.onError(e)
                }
            }
            // Builds the media info for url through buildVideoInfo and then attaches a frame
            // rendered by FFmpeg into the cache. An empty path from extractAudioThumbnail is
            // stored as it is and does not fail the branch. Only a cache folder that cannot be
            // created does.
            21 -> {
                try {
                    System.currentTimeMillis()
                    val mediaInfo = buildVideoInfo(this.url ?: "")
                    if (mediaInfo == null) {
                        throw ParserException("Unknown audio file?")
                    }
                    val thumbnail = extractAudioThumbnail()
                    mediaInfo.thumbnail = thumbnail
                    // Cache trimming and a System.gc request run before emitting. A Throwable from
                    // gc is swallowed so that it cannot turn a successful parse into onError.
                    AbstractEncoder.trimCaches()
                    try {
                        System.gc()
                    } catch (throwable: Throwable) {
                    }
                    System.currentTimeMillis()
                    emitter.onNext(mediaInfo)
                    emitter.onComplete()
                } catch (e: Throwable) {
                    emitter.onError(e)
                }
            }
            // Probes url with MediaUtils2.probeMediaInfo and emits the result. The finally block
            // calls AbstractEncoder.cancelFFmpeg after success and after failure alike, and it
            // runs after onComplete or onError has already been delivered.
            22 -> {
                try {
                    System.currentTimeMillis()
                    val mediaInfo = MediaUtils2.probeMediaInfo(this.url)
                    if (mediaInfo == null) {
                        throw UnknownVideoException("Unknown video file?")
                    }
                    AbstractEncoder.trimCaches()
                    try {
                        System.gc()
                    } catch (throwable: Throwable) {
                    }
                    System.currentTimeMillis()
                    emitter.onNext(mediaInfo)
                    emitter.onComplete()
                } catch (e: Throwable) {
                    emitter.onError(e)
                } finally {
                    AbstractEncoder.cancelFFmpeg()
                }
            }
            // Creates a playlist named by url and emits the stored row. Both stores are
            // initialised with the application context before any name check, so a null context
            // fails before the name is looked at.
            23 -> {
                val url = this.url
                try {
                    val context = ContextHolder.getAppContext() ?: throw RuntimeException("error?")
                    PlaylistDao.init(context)
                    AppUtils.initDatabase(context)
                    if (MediaUtils.isEmpty(url)) {
                        throw RuntimeException("video playlist use a empty name?")
                    }
                    // Any name containing "Favorite", case-sensitive, is refused with the same
                    // message as a real duplicate. "My Favorites", for example, is rejected even
                    // when no such playlist exists.
                    if (url!!.contains("Favorite")) {
                        throw ValidationException("video playlist $url already exist?")
                    }
                    // Duplicates are decided by PlaylistDao.findByName: any non-empty result
                    // counts as an existing playlist.
                    if (!PlaylistDao.findByName(url).isEmpty()) {
                        throw ValidationException("video playlist $url already exist?")
                    }
                    val playlist = VideoPlaylist()
                    playlist.setName(url)
                    PlaylistDao.insert(playlist)
                    try {
                        System.gc()
                    } catch (throwable: Throwable) {
                    }
                    AbstractEncoder.trimCaches()
                    // The playlist is read back after the insert rather than taken from the local
                    // object, so the emitted item is the first row findByName returns. Its count,
                    // type and UI text are then set in memory to an empty-playlist state; nothing
                    // after this writes them back.
                    val playlistList = PlaylistDao.findByName(url)
                    if (playlistList.isEmpty()) {
                        throw RuntimeException("video playlist $url create error?")
                    }
                    val pl = playlistList[0] as VideoPlaylist
                    pl.setCount(0)
                    pl.setType(0)
                    pl.setUiDesCount("0 video")
                    pl.setUiDesThumbnail("")
                    emitter.onNext(pl)
                    emitter.onComplete()
                } catch (e: Throwable) {
                    emitter.onError(e)
                }
            }
            // Kind 24 applies the same gate as kind 5 and then runs the Python extractor. Errors
            // from that path are reported by parseWithPython itself.
            24 -> parseWithPython(emitter)
            else -> {
                // Every other kind, including 3, resolves a Snapchat id and follows up to two
                // redirects: url first, then its target, then the target's target. link.url and
                // link.id always hold the last hop tried, so a failed chain still leaves the final
                // target on the link before the error.
                var id = ""
                val url = this.url
                try {
                    val link = SnapchatLink()
                    link.id = ""
                    link.url = ""
                    val snapId = CacheTypes.extractSnapchatId(url)
                    if (snapId != null) {
                        id = snapId
                    }
                    link.url = url
                    link.id = id
                    if (MediaUtils.isEmpty(id)) {
                        val redirected = CacheTypes.resolveRedirect(url)
                        id = CacheTypes.extractSnapchatId(redirected)
                        link.url = redirected
                        link.id = id
                        if (MediaUtils.isEmpty(id)) {
                            val redirectedAgain = CacheTypes.resolveRedirect(redirected)
                            id = CacheTypes.extractSnapchatId(redirectedAgain)
                            link.url = redirectedAgain
                            link.id = id
                        }
                    }
                    if (MediaUtils.isEmpty(id)) {
                        throw VideoIdException("parse snapchat video id error!")
                    }
                    emitter.onNext(link)
                    emitter.onComplete()
                } catch (e: Throwable) {
                    emitter.onError(e)
                }
            }
        }
    }

    /**
     * Maps an upstream value according to kind. Each branch casts p0 to the type it expects, so a
     * mismatched value fails with ClassCastException, which RxJava's map operators turn into an
     * error signal. The zip branches return an Observable rather than a plain value.
     */
    override fun apply(p0: Any): Any {
        when (this.kind) {
            // Creates one VideoMetaFetcher source per entry of the holder's data and zips them.
            // Observable.zip calls TaskHolder once, with one result per source in list order,
            // after every source has emitted. If a source fails, the zip fails; if a source
            // completes without a value, no combined value is produced.
            7 -> {
                val bean = p0 as VideoEntryHolder

                if (bean.data == null) {
                    bean.data = ArrayList<VideoEntry>()
                }

                // A null data list has just been replaced with an empty one, so a null list and an
                // empty list both end in this error.
                if (bean.data.isEmpty()) {
                    throw RuntimeException("Pornhub server videos data empty?")
                }

                val args = ArrayList<Observable<Any>>()

                if (bean.data == null) {
                    bean.data = ArrayList<VideoEntry>()
                }

                for (entry in bean.data as ArrayList<VideoEntry>) {
                    val observable = Observable.create(VideoMetaFetcher(entry))
                    args.add(observable)
                }

                return Observable.zip(args, TaskHolder(url, bean))
            }
            // Same zip pattern over the videos of a SiteVideoInfo, with one XVideosItemSource per
            // video and TaskHolder combining the results.
            9 -> {
                val siteInfo = p0 as SiteVideoInfo
                if (siteInfo.videos.isEmpty()) {
                    throw RuntimeException("xvideos server videos data empty?")
                }

                val sources = ArrayList<Observable<Any>>()
                val videos = siteInfo.videos as ArrayList<VideoDownloadInfo>
                for (video in videos) {
                    val parserTask = Observable.create(XVideosItemSource(video))
                    sources.add(parserTask)
                }

                return Observable.zip(sources, TaskHolder(url, siteInfo))
            }
            // Turns an HTML page into a SiteVideoInfo. The title comes from the first JSON-shaped
            // head script. The low and high video urls and the thumbnail come from setter calls
            // such as html5player.setVideoUrlLow('...') found anywhere in the page text. Only the
            // urls that were found are added, so the videos list holds zero, one or two entries
            // and is not checked for emptiness here.
            10 -> {
                val str = p0 as String

                var title = ""
                try {
                    val document = Jsoup.parse(str)

                    val scripts = document.head().getElementsByTag("script")

                    val scriptCount = scripts.size
                    // Only the first head script that looks like a JSON object is read for "name".
                    // A parse error leaves the title empty, and an empty title falls back to
                    // CommonUtils3.formatTimestampName().
                    for (i in 0 until scriptCount) {
                        val script = scripts[i].html()

                        if (script.startsWith("{") && script.endsWith("}")) {
                            title = JSONObject(script).optString("name", "")
                            break
                        }
                    }
                } catch (e: Throwable) {
                }

                // The emptiness test runs after sanitising. A title that MediaUtils2 reduces to
                // empty therefore also gets the timestamp name, not only a missing one.
                title = MediaUtils2.safeTitle(MediaUtils2.sanitizeFileName(title))
                if (MediaUtils.isEmpty(title)) {
                    title = CommonUtils3.formatTimestampName()
                }

                val lowVideoUrl: String = extractScriptUrl(str, "html5player.setVideoUrlLow")

                val highVideoUrl: String = extractScriptUrl(str, "html5player.setVideoUrlHigh")

                var thumbnailUrl: String = extractScriptUrl(str, "html5player.setThumbUrl")

                // setThumbUrl169 is tried only when setThumbUrl gave nothing. The setThumbUrl
                // pattern needs "(" right after the name, so it never matches a setThumbUrl169
                // call.
                if (MediaUtils.isEmpty(thumbnailUrl)) {
                    thumbnailUrl = extractScriptUrl(str, "html5player.setThumbUrl169")
                }

                val videos = ArrayList<VideoDownloadInfo>()

                if (MediaUtils.isNotEmpty(lowVideoUrl)) {
                    val video = VideoDownloadInfo()
                    video.url = lowVideoUrl
                    video.quality = "Low"
                    videos.add(video)
                }

                if (MediaUtils.isNotEmpty(highVideoUrl)) {
                    val video = VideoDownloadInfo()
                    video.url = highVideoUrl
                    video.quality = "High"
                    videos.add(video)
                }

                val videoInfo = SiteVideoInfo()

                videoInfo.videos = videos
                // isReady starts false and sourceName is a fixed placeholder. The url stored is
                // this task's url, not a value read from the page.
                videoInfo.sourceName = "unknown"
                videoInfo.isReady = false
                videoInfo.thumbnail = thumbnailUrl
                videoInfo.title = title
                videoInfo.url = url

                return videoInfo
            }
            // Zips one RemoteSizeFetcher per video variant and one per photo over a TwitterInfo.
            // Each variant's source is built with the index of its group in videoGroups(), and
            // every photo's source is built with index 0.
            13 -> {
                val twitterInfo = p0 as TwitterInfo

                // The error is thrown only when there are neither photos nor video groups; either
                // kind of media alone is enough to continue.
                if (twitterInfo.photos.isEmpty() && twitterInfo.videoGroups().isEmpty() && ArrayList<Any?>().isEmpty()) {
                    throw RuntimeException("Twitter parse info data empty?")
                }

                val sources = ArrayList<Observable<Any>>()

                val size1 = twitterInfo.videoGroups().size
                for (index in 0 until size1) {
                    for (source in twitterInfo.videoGroups().get(index) as ArrayList<*>) {
                        val observable = Observable.create(RemoteSizeFetcher(source as VideoInfo5, index))
                        sources.add(observable)
                    }
                }

                for (photo in twitterInfo.photos as ArrayList<VideoInfo5>) {
                    val fetcher = Observable.create(RemoteSizeFetcher(photo, 0))
                    sources.add(fetcher)
                }

                return Observable.zip(sources, TaskHolder(url, twitterInfo))
            }
            // Parses tweet JSON shaped as data.tweetResult.result.legacy into a TwitterInfo. The
            // title comes from full_text, the uploader from three fallbacks, and the media from
            // extended_entities and from the card's binding values.
            14 -> {
                val text = p0 as String

                // In debug builds the raw text is written out with AppUtils.writeDebugDump before
                // any parsing, so it is kept even when the JSON below fails.
                if (DisplayUtils.isDebugBuild()) {
                    val context = ContextHolder.getAppContext()
                    AppUtils.writeDebugDump(context, text)
                }

                // JSONObject(text) throws JSONException for text that is not a JSON object, and
                // the Rx operator turns that into an error.
                val infoObj = JSONObject(text)
                var tweetResult: JSONObject? = null
                var result: JSONObject? = null
                var legacy: JSONObject? = null
                val data = infoObj.optJSONObject("data")
                if (data != null) {
                    tweetResult = data.optJSONObject("tweetResult")
                    if (tweetResult != null) {
                        result = tweetResult.optJSONObject("result")
                    }
                }

                if (result != null) {
                    legacy = result.optJSONObject("legacy")
                }

                // A missing level anywhere in data, tweetResult, result or legacy ends here. So
                // result is non-null whenever legacy is, which is what the later result!! calls
                // rely on.
                if (legacy == null) {
                    throw RuntimeException("twitter json info had changed?")
                }

                var title = legacy.optString("full_text", "")
                if (TextUtils.isEmpty(title)) {
                    title = CommonUtils3.formatTimestampName()
                }

                title = MediaUtils2.safeTitle(MediaUtils2.sanitizeFileName(title))

                // The emptiness check came before sanitising, the reverse of kind 10, and the
                // 30-character cap applies after it.
                if (title.length > 30) {
                    title = title.substring(0, 30)
                }

                // Uploader fallback order: user_id_str at the root, then user_id_str in legacy,
                // then the name under result.core.user_results.result.legacy. It may still end
                // empty, which is not treated as an error.
                var uploader = infoObj.optString("user_id_str", "")
                if (MediaUtils.isEmpty(uploader)) {
                    uploader = legacy.optString("user_id_str", "")
                }

                if (MediaUtils.isEmpty(uploader)) {
                    val core = result!!.optJSONObject("core")
                    if (core != null) {
                        val userResults = core.optJSONObject("user_results")
                        if (userResults != null) {
                            val userResult = userResults.optJSONObject("result")
                            if (userResult != null) {
                                val userLegacy = userResult.optJSONObject("legacy")
                                if (userLegacy != null) {
                                    uploader = userLegacy.optString("name", "")
                                }
                            }
                        }
                    }
                }

                val videoGroups = ArrayList<List<*>>()
                val photos = ArrayList<VideoInfo5>()

                var cover = ""

                // cover and duration are single values that each media item overwrites, so with
                // several items the last one to set them wins. Regular videos read
                // video_info.duration, card videos read duration_millis, and an animated GIF with
                // video_info resets duration to 0.
                var duration: Long = 0L
                val extendedEntities = legacy.optJSONObject("extended_entities")

                var mediaArray: JSONArray? = null

                if (extendedEntities != null) {
                    mediaArray = extendedEntities.optJSONArray("media")
                }

                if (mediaArray == null) {
                    mediaArray = JSONArray()
                }

                val mediaCount = mediaArray.length()
                for (mediaIndex in 0 until mediaCount) {
                    val mediaObj = mediaArray.optJSONObject(mediaIndex)
                    val mediaType = mediaObj.optString("type", "")
                    // If a video item lacks video_info, continue skips the rest of that item, so
                    // the photo and animated_gif tests below are not reached for it.
                    if (mediaType.contains("video")) {
                        val videoGroup = ArrayList<VideoInfo5>()
                        cover = mediaObj.optString("media_url_https", "")

                        val videoInfo = mediaObj.optJSONObject("video_info") ?: continue
                        duration = videoInfo.optLong("duration", 0L)
                        MediaUtils2.formatDurationCompact(duration)
                        val variants = videoInfo.optJSONArray("variants")

                        if (variants != null) {
                            val length = variants.length()
                            var variantIndex = 0

                            while (variantIndex < length) {
                                // Only variants with a non-empty url and a mime type of exactly
                                // video/mp4 are kept, each labelled with the item's cover image. A
                                // video with no such variant adds no group.
                                val source = VideoInfo5.fromJson(variants.optJSONObject(variantIndex))
                                if (!MediaUtils.isEmpty(source.getUrl())) {
                                    source.label = cover
                                    if (source.getMimeType() == "video/mp4") {
                                        videoGroup.add(source)
                                    }
                                }

                                variantIndex++
                            }

                            if (!videoGroup.isEmpty()) {
                                videoGroups.add(videoGroup)
                            }
                        }
                    }

                    if (mediaType.contains("photo")) {
                        val photo = mediaObj.optString("media_url_https", "")

                        // A photo needs original_info and a non-empty media_url_https. Width and
                        // height default to 0 when they are absent, and the label is the photo url
                        // itself.
                        val originalInfo = mediaObj.optJSONObject("original_info") ?: continue
                        val width = originalInfo.optInt("width", 0)
                        val height = originalInfo.optInt("height", 0)
                        if (MediaUtils.isEmpty(photo)) {
                            continue
                        }
                        val mime = guessImageMimeType(photo)
                        val source = VideoInfo5()
                        source.bitrate = 0
                        source.url = photo
                        source.width = width
                        source.height = height
                        source.contentType = mime
                        source.label = photo
                        photos.add(source)
                    }

                    if (mediaType.contains("animated_gif")) {
                        val videoGroup = ArrayList<VideoInfo5>()
                        cover = mediaObj.optString("media_url_https", "")

                        val videoInfo = mediaObj.optJSONObject("video_info")

                        if (videoInfo != null) {
                            val variants = videoInfo.optJSONArray("variants")
                            if (variants != null) {
                                val length = variants.length()
                                var i = 0

                                while (i < length) {
                                    val variant = variants.optJSONObject(i)
                                    // GIF variants are built by hand rather than through
                                    // VideoInfo5.fromJson, with resolution label GIF and zero
                                    // size. Their content_type is matched with contains, while
                                    // regular video variants need an exact mime match.
                                    val variantUrl = variant.optString("url", "")
                                    if (!MediaUtils.isEmpty(variantUrl)
                                        && variant.optString("content_type", "").contains("video/mp4")
                                    ) {
                                        val gif = VideoInfo5()
                                        gif.bitrate = 0
                                        gif.url = variantUrl
                                        gif.label = cover
                                        gif.width = 0
                                        gif.height = 0
                                        gif.resolutionLabel = "GIF"
                                        gif.contentType = "video/mp4"
                                        videoGroup.add(gif)
                                    }

                                    i++
                                }

                                if (!videoGroup.isEmpty()) {
                                    videoGroups.add(videoGroup)
                                }
                            }
                            duration = 0L
                        }
                    }
                }

                // Adds media embedded in link cards. Each binding's value.string_value is parsed
                // as JSON, and text that is not valid JSON is skipped without an error.
                val card = result!!.optJSONObject("card")
                var cardLegacy: JSONObject? = null
                if (card != null) {
                    cardLegacy = card.optJSONObject("legacy")
                }

                var bindingValues: JSONArray? = null
                if (cardLegacy != null) {
                    bindingValues = cardLegacy.optJSONArray("binding_values")
                }

                if (bindingValues == null) {
                    bindingValues = JSONArray()
                }

                val length = bindingValues.length()
                for (i in 0 until length) {
                    val binding = bindingValues.optJSONObject(i)
                    if (binding != null) {
                        val body = binding.optJSONObject("value")
                        var bodyText: String? = null
                        if (body != null) {
                            bodyText = body.optString("string_value", "")
                        }
                        if (bodyText == null) {
                            bodyText = ""
                        }

                        var cardObj: JSONObject? = null
                        try {
                            cardObj = JSONObject(bodyText)
                        } catch (throwable: Throwable) {
                        }

                        if (cardObj != null) {
                            val destinationObjects = cardObj.optJSONObject("destination_objects")
                            var mediaId: String? = null
                            if (destinationObjects != null) {
                                val browser = destinationObjects.optJSONObject("browser_with_docked_media_1")
                                if (browser != null) {
                                    val browserData = browser.optJSONObject("data")
                                    if (browserData != null) {
                                        mediaId = browserData.optString("media_id", "")
                                    }
                                }
                            }
                            if (mediaId == null) {
                                mediaId = ""
                            }

                            // With no browser media_id, the card falls back to
                            // component_objects.media_1.data.id and looks that id up in
                            // media_entities, accepting only photo types. With a media_id, that id
                            // is looked up the same way, but only video types are accepted.
                            if (MediaUtils.isEmpty(mediaId)) {
                                val componentObjects = cardObj.optJSONObject("component_objects")
                                var componentId: String? = null
                                if (componentObjects != null) {
                                    val media1 = componentObjects.optJSONObject("media_1")
                                    if (media1 != null) {
                                        val mediaData = media1.optJSONObject("data")
                                        if (mediaData != null) {
                                            componentId = mediaData.optString("id", "")
                                        }
                                    }
                                }
                                if (componentId == null) {
                                    componentId = ""
                                }

                                if (!MediaUtils.isEmpty(componentId)) {
                                    val mediaEntities = cardObj.optJSONObject("media_entities")
                                    val photoObj: JSONObject? = if (mediaEntities != null) {
                                        mediaEntities.optJSONObject(componentId)
                                    } else {
                                        null
                                    }

                                    if (photoObj != null && photoObj.optString("type", "").contains("photo")) {
                                        val photo = photoObj.optString("media_url_https", "")
                                        val originalInfo = photoObj.optJSONObject("original_info")
                                        if (originalInfo != null) {
                                            val width = originalInfo.optInt("width", 0)
                                            val height = originalInfo.optInt("height", 0)
                                            if (!MediaUtils.isEmpty(photo)) {
                                                val mime = guessImageMimeType(photo)
                                                val source = VideoInfo5()
                                                source.bitrate = 0
                                                source.url = photo
                                                source.width = width
                                                source.height = height
                                                source.contentType = mime
                                                source.label = photo
                                                photos.add(source)
                                            }
                                        }
                                    }
                                }
                            } else {
                                val mediaEntities = cardObj.optJSONObject("media_entities")
                                val mediaObj: JSONObject? = if (mediaEntities != null) {
                                    mediaEntities.optJSONObject(mediaId)
                                } else {
                                    null
                                }

                                if (mediaObj != null && mediaObj.optString("type", "").contains("video")) {
                                    val videoInfo = mediaObj.optJSONObject("video_info")
                                    if (videoInfo != null) {
                                        val videoGroup = ArrayList<VideoInfo5>()
                                        cover = mediaObj.optString("media_url_https", "")

                                        duration = videoInfo.optLong("duration_millis", 0L)
                                        MediaUtils2.formatDurationCompact(duration)
                                        val variants = videoInfo.optJSONArray("variants")

                                        if (variants != null) {
                                            val variantCount = variants.length()
                                            var variantIndex = 0

                                            while (variantIndex < variantCount) {
                                                val source = VideoInfo5.fromJson(variants.optJSONObject(variantIndex))
                                                if (!MediaUtils.isEmpty(source.getUrl())) {
                                                    source.label = cover
                                                    if (source.getMimeType() == "video/mp4") {
                                                        videoGroup.add(source)
                                                    }
                                                }

                                                variantIndex++
                                            }

                                            if (!videoGroup.isEmpty()) {
                                                videoGroups.add(videoGroup)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                val info = TwitterInfo()
                info.ready = false
                info.title = title
                info.uploader = uploader
                info.cover = cover
                info.duration = duration
                // The collected groups are stored in videos, while videoGroupsField is set to
                // null; ready starts false.
                info.videoGroupsField = null
                info.photos = photos
                info.videos = videoGroups
                info.url = url

                return info
            }
            // Reads access_token from a token response and pairs it with the video id taken from
            // url, or from one redirect hop when url yields none. Only an empty token is an error
            // here; an empty id is passed on.
            15 -> {
                val text = p0 as String
                val tokenObj = JSONObject(text)

                val token = tokenObj.optString("access_token", "")

                if (MediaUtils.isEmpty(token)) {
                    throw RuntimeException("Dailymotion query token error!")
                }

                val url = this.url
                var videoId = MediaUtils.extractVideoId(url)
                if (MediaUtils.isEmpty(videoId)) {
                    videoId = MediaUtils.extractVideoId(CacheTypes.resolveRedirect(url))
                }

                val model = DailymotionBean()
                model.url = url
                model.token = token
                model.id = videoId

                return model
            }
            // Returns the first audio folder whose path equals url exactly. No match throws, and
            // so does an empty folder list.
            16 -> {
                val library = p0 as AudioLibrary
                for (item in library.folders) {
                    val folder = item as AudioFolder
                    if (folder.path == this.url) {
                        return folder
                    }
                }

                throw RuntimeException("error?")
            }
            // Same exact-path lookup as kind 16, over video folders.
            17 -> {
                val folderData = p0 as VideoFolderData

                for (item in folderData.folders) {
                    val folder = item as VideoFolder
                    if (folder.path == this.url) {
                        return folder
                    }
                }

                throw RuntimeException("error?")
            }
            // Maps a video JSON object into VideoInfo3, using url as the host that relative image
            // paths are joined to. Only the play url is required; every other field has a default.
            18 -> {
                val text: String = p0 as String

                if (DisplayUtils.isDebugBuild()) {
                    AppUtils.writeDebugDump(ContextHolder.getAppContext(), text)
                }

                val root = JSONObject(text)
                root.optBoolean("isLive", false)
                val id = root.optInt("id", 0)
                root.optString("uuid", "")
                val shortuuid = root.optString("shortUUID", "")
                val name = root.optString("name", "")
                // The value is multiplied by 1000 in Long arithmetic, so 95 becomes 95000L, and a
                // large value does not overflow Int.
                val duration: Long = root.optInt("duration", 0) * 1000L
                val views = root.optInt("views", 0)
                val account = root.optJSONObject("account")
                var authorName: String = if (account != null) {
                    account.optString("displayName", "")
                } else {
                    ""
                }
                if (MediaUtils.isEmpty(authorName)) {
                    authorName = if (account != null) {
                        account.optString("name", "")
                    } else {
                        ""
                    }
                }

                var picture = root.optString("thumbnailPath", "")
                if (MediaUtils.isEmpty(picture)) {
                    picture = root.optString("previewPath", "")
                }

                // A single leading slash is removed before StringConcat.concat2 joins the path to
                // url. With no thumbnail and no preview, the picture is concat2(url, "").
                picture = if (picture.startsWith("/")) {
                    StringConcat.concat2(url, picture.substring(1))
                } else {
                    StringConcat.concat2(url, picture)
                }

                var playUrl = ""
                val stream = root.optJSONArray("streamingPlaylists") ?: JSONArray()
                val l = stream.length()

                // Each streaming playlist is tried in order for playlistUrl, then for its first
                // file's fileDownloadUrl. The loop stops at the first non-empty one of those.
                for (v in 0 until l) {
                    val playlist = stream.optJSONObject(v)
                    playUrl = playlist.optString("playlistUrl", "")
                    if (MediaUtils.isNotEmpty(playUrl)) {
                        break
                    }

                    val files = playlist.optJSONArray("files")
                    if (files != null && files.length() != 0) {
                        val file = files.optJSONObject(0)
                        playUrl = file.optString("fileDownloadUrl", "")
                        if (MediaUtils.isNotEmpty(playUrl)) {
                            break
                        }

                        playUrl = file.optString("fileUrl", "")
                    }
                }

                // Top-level files are tried only when the streaming playlists gave nothing, and
                // here fileUrl comes before fileDownloadUrl.
                if (MediaUtils.isEmpty(playUrl)) {
                    var files = root.optJSONArray("files")
                    if (files == null) {
                        files = JSONArray()
                    }

                    if (files.length() > 0) {
                        val file = files.optJSONObject(0)
                        playUrl = file.optString("fileUrl", "")
                        if (MediaUtils.isEmpty(playUrl)) {
                            playUrl = file.optString("fileDownloadUrl", "")
                        }
                    }
                }

                if (MediaUtils.isEmpty(playUrl)) {
                    throw RuntimeException("error?")
                }

                val durationStr = MediaUtils2.formatDurationCompact(duration)
                val viewsCount = CommonUtils2.formatViewCount(views)

                val info = VideoInfo3()
                info.host = url
                info.id = id
                info.shortUUID = shortuuid
                info.name = name
                info.author = authorName
                info.thumbnailUrl = picture
                info.playUrl = playUrl
                info.duration = duration
                info.views = views
                info.srcType = 0
                info.uiDesViews = viewsCount
                info.uiDesDuration = durationStr

                return info
            }
            19 -> {
                val text: String = p0 as String
                val tokenObj = JSONObject(text)

                val token = tokenObj.optString("access_token", "")

                if (MediaUtils.isEmpty(token)) {
                    throw RuntimeException("Dailymotion query token error!")
                }

                val id = url
                val site = "https://www.dailymotion.com/video/"
                val video = site + id

                val model = DailymotionBean()
                model.url = video
                model.token = token
                model.id = id

                return model
            }
            else -> {
                val snapchatInfo = p0 as PageMediaInfo

                // An empty formats list fails before any source is created. Zipping an empty list
                // of sources would complete without emitting anything.
                if (snapchatInfo.formats.isEmpty()) {
                    throw RuntimeException("Snapchat videos data empty?")
                }

                val allSources = ArrayList<Observable<Any>>()
                val items = snapchatInfo.formats

                for (element in items) {
                    val observable = Observable.create(SnapchatItemSource(element))
                    allSources.add(observable)
                }

                val webUrl = this.url

                // Kind 3 and other unmatched kinds map a PageMediaInfo here, with one source per
                // item.
                return Observable.zip(allSources, GenericWorker(webUrl, snapchatInfo))
            }
        }
    }

    /**
     * The message is formatted only when Log.isLoggable reports INFO for the PlayCore tag.
     */
    fun logIfLoggable(message: String, vararg args: Any?) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            formatLogMessage(url, message, *args)
        }
    }

    /**
     * Checks the gate and then runs the Python module xvp's VideoParser with the url, the public
     * download folder and the app cache folder. It turns the JSON returned by check() into a
     * WebVideoInfo. Gate and youtube refusals wait 500 ms before onError, and every other failure
     * is reported at once.
     */
    private fun parseWithPython(emitter: Emitter<Any>) {
        // The settings are read in their own try, so an exception there reaches onError before url
        // is touched.
        val allowed = try {
            if (!DisplayUtils.isConfigLoaded() || !FeatureFlags.isEnabled()) false else DisplayUtils.settings.isPY
        } catch (e: Throwable) {
            emitter.onError(e)
            return
        }
        val url = this.url
        try {
            // Same gate as kind 5: peertube passes without isPY, and youtube urls never
            // pass.
            if (!allowed && getSourceSite(url ?: "") != "peertube") {
                CommonUtils2.sleepQuietly(500L)
                throw IllegalUrlException("url is not allowed! " + url)
            }
            if (url!!.contains("youtube")) {
                CommonUtils2.sleepQuietly(500L)
                throw IllegalUrlException("Illegal url! " + url)
            }
            val context = ContextHolder.getAppContext() ?: throw RuntimeException("a null context?")
            val cacheDir = AbstractEncoder.getCacheDirPath(context)
            if (MediaUtils.isEmpty(cacheDir)) {
                throw RuntimeException("cache dir error?")
            }
            // getDownloadDirectory creates folders as it goes and returns an empty string when
            // either level cannot be created.
            val downloadDir = getDownloadDirectory()
            if (MediaUtils.isEmpty(downloadDir)) {
                throw RuntimeException("download dir error?")
            }
            val python = Python.getInstance()
            val module = python.getModule("xvp")
            // If the parser is null, the safe call yields null, and null.toString() is the text
            // "null". That text is not empty, so it passes the length check and then fails when
            // JSONObject parses it.
            val parser: PyObject? = module.callAttr("VideoParser", url, downloadDir, cacheDir, false)
            val json = (parser?.callAttr("check")).toString()
            if (json.length > 0 && DisplayUtils.isDebugBuild()) {
                AppUtils.writeDebugDump(ContextHolder.getAppContext(), json)
            }
            if (json.length == 0) {
                throw UnknownWebException("a unknown web url? " + url)
            }
            val info = JSONObject(json)
            // Each field uses a companion fallback chain. Success depends only on the list from
            // parseEntries, which is empty only when an entries array is empty or none of its
            // items has an id.
            val title = extractTitle(info)
            val thumbnail = info.optString("thumbnail", "")
            val author = extractUploader(info)
            val web = extractSiteName(info)
            val videos = parseEntries(info)
            if (videos.isEmpty()) {
                throw RuntimeException("can't find download video info?")
            }
            val result = WebVideoInfo()
            result.title = ""
            result.thumbnail = ""
            result.url = ""
            result.author = ""
            result.web = ""
            result.title = title
            result.thumbnail = thumbnail
            result.author = author
            result.web = web
            result.url = url
            result.videos = videos
            emitter.onNext(result)
            emitter.onComplete()
        } catch (e: Throwable) {
            emitter.onError(e)
        }
    }

    /**
     * Fallback chain: extractor_key, then extractor, then webpage_url_domain, then UNKNOWN.
     */
    fun extractSiteName(data: JSONObject): String {
        var site = data.optString("extractor_key", "")
        if (MediaUtils.isEmpty(site)) {
            site = data.optString("extractor", "")
        }
        if (MediaUtils.isEmpty(site)) {
            site = data.optString("webpage_url_domain", "")
        }
        if (MediaUtils.isEmpty(site)) {
            site = "UNKNOWN"
        }
        // The extractor's own site name is checked too, so a url that passed the earlier test is
        // still refused here. The test ignores case.
        if (site.contains("youtube", ignoreCase = true)) {
            throw IllegalUrlException("Illegal url from extractor! " + url)
        }
        return site
    }

    /**
     * Runs FFmpeg synchronously with -i url and a .jpg output under cache/thumbnail_audio, named
     * by the current time in milliseconds. It returns that path on success and an empty string on
     * cancel or failure. Only a folder that cannot be created throws.
     */
    fun extractAudioThumbnail(): String {
        val cacheDir = AbstractEncoder.getCacheDirPath(ContextHolder.getAppContext()!!)
        val separator = File.separator
        val thumbsDir = StringConcat.concat3(cacheDir, separator, "thumbnail_audio")

        val dir = File(thumbsDir)
        // The folder is created when it is missing or when something other than a directory sits
        // at that path. In that second case mkdirs returns false and the method throws.
        if ((!dir.exists() || !dir.isDirectory) && !File(thumbsDir).mkdirs()) {
            throw RuntimeException("create cache dir error?")
        }

        val filePath = thumbsDir + separator + System.currentTimeMillis().toString() + ".jpg"

        AbstractEncoder.deleteFileQuietly(filePath)

        val session = FFmpegKit.executeWithArguments(arrayOf("-i", url.toString(), filePath))

        FFmpegKitConfig.argumentsToString(session.arguments)
        session.getDuration()
        session.getOutput()
        session.getLogs()
        session.getStatistics()

        // Success returns the path without checking that the file exists. Cancel and failure
        // delete any partial file and return an empty string, which kind 21 stores as the
        // thumbnail.
        if (ReturnCode.isSuccess(session.returnCode)) {
            return filePath
        }
        if (ReturnCode.isCancel(session.returnCode)) {
            AbstractEncoder.deleteFileQuietly(filePath)
            return ""
        }
        String.format(
            "Command failed with state %s and rc %s.%s",
            session.state, session.returnCode, session.failStackTrace
        )
        AbstractEncoder.deleteFileQuietly(filePath)
        return ""
    }

    companion object {


        /**
         * Null values are skipped, so a missing value leaves that header out entirely. The
         * request's data map is cast to HashMap<String, String> without a check.
         */
        @JvmStatic
        fun putHeader(httpRequest: RemoteDataFetcher, key: String, value: String?) {
            if (value != null) {
                @Suppress("UNCHECKED_CAST")
                (httpRequest.data as HashMap<String, String>).put(key, value)
            }
        }

        /**
         * Returns a fixed app subfolder inside the public Downloads directory and creates both
         * levels as needed. An empty string means one of them could not be created.
         */
        @JvmStatic
        fun getDownloadDirectory(): String {
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val path = dir.absolutePath

            if (dir.exists() && dir.isDirectory || File(path).mkdirs()) {
                val downloadPath = StringConcat.concat3(path, File.separator, "XMPlayer")
                val file = File(downloadPath)
                if (file.exists() && file.isDirectory || file.mkdirs()) {
                    return downloadPath
                }
                return ""
            }
            return ""
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseEntries(data: JSONObject): ArrayList<Any?> {
            val result = ArrayList<Any?>()
            val temp = data.optJSONArray("entries")

            if (temp != null) {
                val count = temp.length()

                if (count > 0) {
                    for (i in 0 until count) {
                        val entry = temp.optJSONObject(i)
                        val id = entry.optString("id", "")
                        if (MediaUtils.isEmpty(id)) {
                            continue
                        }

                        // The title is joined with "_" and the id by StringConcat.concat3 after
                        // extractTitle has applied its 30-character cap, so the cap covers only
                        // the title part.
                        val title = StringConcat.concat3(extractTitle(entry), "_", id)
                        val uploader = extractUploader(entry)
                        val thumbnail = entry.optString("thumbnail", "")

                        val obj = JSONObject()
                        obj.put("type", 3)
                        obj.put("id", id)
                        obj.put("playlistFlag", true)
                        obj.put("playlistIndex", i)
                        // src embeds the whole extractor object, so each entry's extraInfo carries
                        // a full serialized copy of it, all other entries included.
                        obj.put("src", data)
                        val extraInfo = obj.toString()

                        val info = VideoInfo6()
                        info.mTitle = title
                        info.mAuthor = uploader
                        info.mThumbnailUrl = thumbnail
                        info.mExtraInfo = extraInfo

                        val tmp = ArrayList<VideoInfo6>()

                        tmp.add(info)
                        result.add(tmp)
                    }
                }
            } else {
                // An object without an entries array is used even when its id is empty; the id
                // filter applies only to entries.
                val id = data.optString("id", "")
                val title = StringConcat.concat3(extractTitle(data), "_", id)
                val uploader = extractUploader(data)
                val thumbnail = data.optString("thumbnail", "")

                val obj = JSONObject()
                obj.put("type", 3)
                obj.put("id", id)
                obj.put("playlistFlag", false)
                obj.put("playlistIndex", -1)
                obj.put("src", data)
                val extraInfo = obj.toString()

                val info = VideoInfo6()
                info.mTitle = title
                info.mAuthor = uploader
                info.mThumbnailUrl = thumbnail
                info.mExtraInfo = extraInfo
                val tmp = ArrayList<VideoInfo6>()
                tmp.add(info)
                result.add(tmp)
            }

            return result
        }

        @JvmStatic
        fun guessImageMimeType(url: String): String {
            val urlL: String = url.lowercase(Locale.getDefault())

            var pattern = Pattern.compile("media/(.*)\\.jpg")
            var matcher = pattern.matcher(urlL)
            if (matcher.find()) {
                matcher.group(0)
                return "image/jpeg"
            }

            pattern = Pattern.compile("media/(.*)\\.png")
            matcher = pattern.matcher(urlL)
            if (matcher.find()) {
                matcher.group(0)
                return "image/png"
            }

            pattern = Pattern.compile("media/(.*)\\.webp")
            matcher = pattern.matcher(urlL)
            if (matcher.find()) {
                matcher.group(0)
                return "image/webp"
            }

            return "image/*"
        }

        /**
         * Formats with Locale.US only when args are given. If the args do not fit the format, the
         * raw format is kept with the args appended in brackets: "%d items" with "x" gives "%d
         * items [x]". The result is str, " : " and msg joined by StringConcat.concat3.
         */
        @JvmStatic
        fun formatLogMessage(str: String?, format: String, vararg args: Any?): String {
            var msg = format

            if (args.isNotEmpty()) {
                try {
                    msg = String.format(Locale.US, format, *args)
                } catch (ex: IllegalFormatException) {
                    msg = msg + " [" + TextUtils.join(", ", args) + "]"
                }
            }

            return StringConcat.concat3(str, " : ", msg)
        }

        @JvmStatic
        fun extractTitle(jSONObject: JSONObject): String {
            // Fallback order is title, then description, then CommonUtils3.formatTimestampName(). The result is
            // capped at 30 characters, so a 45-character title keeps its first 30.
            var text = jSONObject.optString("title", "")
            if (MediaUtils.isEmpty(text)) {
                text = jSONObject.optString("description", "")
            }

            var title = MediaUtils2.safeTitle(
                MediaUtils2.sanitizeFileName(if (MediaUtils.isEmpty(text)) CommonUtils3.formatTimestampName() else text)
            )
            if (title.length > 30) {
                title = title.substring(0, 30)
            }

            return title
        }

        /**
         * Fallback chain: uploader, uploader_id, playlist_title, playlist, id, and finally
         * UNKNOWN.
         */
        @JvmStatic
        fun extractUploader(data: JSONObject): String {
            var uploader = data.optString("uploader", "")
            if (MediaUtils.isEmpty(uploader)) {
                uploader = data.optString("uploader_id", "")
            }

            if (MediaUtils.isEmpty(uploader)) {
                uploader = data.optString("playlist_title", "")
            }

            if (MediaUtils.isEmpty(uploader)) {
                uploader = data.optString("playlist", "")
            }

            if (MediaUtils.isEmpty(uploader)) {
                uploader = data.optString("id", "")
            }

            if (MediaUtils.isEmpty(uploader)) {
                uploader = "UNKNOWN"
            }

            return uploader
        }

        @JvmStatic
        fun extractScriptUrl(webCode: String, configName: String): String {
            val pattern = Pattern.compile(configName + "\\('(.*)'\\)")

            val matcher = pattern.matcher(webCode)
            var url: String? = null

            if (matcher.find()) {
                url = matcher.group(0)
            }

            if (url == null) {
                url = ""
            }

            var urlFixed = ""

            if (!TextUtils.isEmpty(url)) {
                val pattern2 = Pattern.compile("https://(.*)")
                val urlMatcher = pattern2.matcher(url)
                if (urlMatcher.find()) {
                    val group = urlMatcher.group(0)
                    if (group != null) {
                        urlFixed = group
                    }
                }

                if (urlFixed.endsWith("')")) {
                    val idx = urlFixed.lastIndexOf("')")
                    urlFixed = urlFixed.substring(0, idx)
                } else if (urlFixed.endsWith(")")) {
                    val idx = urlFixed.lastIndexOf(")")
                    urlFixed = urlFixed.substring(0, idx)
                }
            }

            return urlFixed
        }

        /**
         * Fills request headers from sessionData fields, and putHeader leaves out any header whose
         * value is null. The installation id comes from fetchIds on the adsByPosition field, so
         * that field has to hold an InstallIdProvider or the cast throws.
         */
        @JvmStatic
        fun addCrashlyticsHeaders(httpRequest: RemoteDataFetcher, sessionData: NativeAdCache) {
            putHeader(httpRequest, "X-CRASHLYTICS-GOOGLE-APP-ID", sessionData.scene)
            putHeader(httpRequest, "X-CRASHLYTICS-API-CLIENT-TYPE", "android")
            putHeader(httpRequest, "X-CRASHLYTICS-API-CLIENT-VERSION", "19.3.0")
            putHeader(httpRequest, "Accept", "application/json")
            putHeader(httpRequest, "X-CRASHLYTICS-DEVICE-MODEL", sessionData.adapter as String?)
            putHeader(httpRequest, "X-CRASHLYTICS-OS-BUILD-VERSION", sessionData.adapterHelper as String?)
            putHeader(httpRequest, "X-CRASHLYTICS-OS-DISPLAY-VERSION", sessionData.recyclerView as String?)
            putHeader(
                httpRequest,
                "X-CRASHLYTICS-INSTALLATION-ID",
                (sessionData.adsByPosition as InstallIdProvider).fetchIds().installId
            )
        }

        /**
         * build_version and display_version are stored even when null, because put is called on
         * them without a check. instance is added only when non-empty, and source is the decimal
         * text of position.
         */
        @JvmStatic
        fun buildReportParams(sessionData: NativeAdCache): HashMap<String, String?> {
            val params = HashMap<String, String?>()
            params.put("build_version", sessionData.adPool as String?)
            params.put("display_version", sessionData.adShownFlags as String?)
            params.put("source", Integer.toString(sessionData.position))

            val customKey = sessionData.adsCache as String?
            if (!TextUtils.isEmpty(customKey)) {
                params.put("instance", customKey)
            }

            return params
        }
    }
}
