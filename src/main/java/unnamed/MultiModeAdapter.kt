/*
 * Turns raw data into media records through one class whose behavior is fixed by the constructor
 * that built it. As an emitter source, subscribe flattens the download list held in the target,
 * saves every item through saveVideos and emits one TaskStats or an error. As a mapper, apply
 * takes a String response: mode 7 parses a JSON search result into a list of VideoInfo3, and every
 * other mode pulls JSON embedded in a web page and builds one PageMediaInfo. Callers must pair
 * each entry point with the matching constructor, because each branch casts target without
 * checking.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function as Mapper
import java.lang.reflect.Field
import java.util.concurrent.LinkedBlockingDeque
import java.util.regex.Pattern
import org.json.JSONObject

/**
 * One class serves many unrelated callback roles. `mode` picks the branch, and `target` is cast to
 * the type that branch expects, so a target of the wrong type throws ClassCastException on its
 * first use. The modes used here are 7 for search JSON, 9 for a field, 16 for a download list, 17
 * for a page, 18 for root views or device info, and 19 for view geometry (the ad, refresh-layout
 * and viewability roles are parked in MultiModeAdapterInternals.kt).
 */
class MultiModeAdapter : EmitterSource<Any>, Mapper<Any, Any> {

    /**
     * Read only by apply; subscribe ignores it and relies on the target's type alone.
     */
    @JvmField
    val mode: Int

    /**
     * Set once by the primary constructor; every other constructor delegates to it.
     */
    @JvmField
    val target: Any

    constructor(target: Any, mode: Int) {
        this.mode = mode
        this.target = target
    }

    /**
     * Supplies a default target: a two-slot IntArray for mode 19, otherwise an empty
     * LinkedBlockingDeque.
     */
    constructor(mode: Int) : this(
        if (mode == 19) IntArray(2)
        else LinkedBlockingDeque<Any>(),
        mode
    )

    constructor(bridge: HostSearchState) : this(bridge, 7)

    constructor(info: TextData) : this(info, 16)

    constructor(bean: TransformData) : this(bean, 17)

    /**
     * Makes the field reflectively accessible once, at construction, so later reads or writes
     * through it skip Java access checks.
     */
    constructor(field: Field) : this(field, 9) {
        field.isAccessible = true
    }

    private fun clearState() {
        // no-op
    }

    /**
     * Runs the whole save synchronously on the subscribing thread and ends in either onNext
     * followed by onComplete, or onError. Any throwable, including a ClassCastException from the
     * cast below, goes to onError instead of escaping.
     */
    override fun subscribe(emitter: Emitter<Any>) {
        val info = target as TextData

        try {
            // Fails before any database write when no application context is registered.
            if (ContextHolder.getAppContext() == null) {
                throw RuntimeException("a null context?")
            }

            // A null group list is treated like an empty one, so both end in the same error.
            val matrix = info.videoGroups ?: ArrayList()
            if (matrix.isEmpty()) {
                throw RuntimeException("download video info empty?")
            }

            // Flattens the groups in order; for example, groups [[a,b],[c]] give [a,b,c] and a
            // total of 3.
            val videos = ArrayList<DownloadItem>()
            for (urlGroup in matrix) {
                for (m in urlGroup) {
                    videos.add(m)
                }
            }

            val total = videos.size
            val saved = saveVideos(info, videos)
            // With 3 items of which 2 were saved, the stats hold 3 and 2 twice, and total minus
            // saved, 1, in the last slot; the four middle slots are always zero here.
            val stats = TaskStats(total, saved, 0, 0, 0, 0, total, saved, total - saved)

            // Logged only after saving finishes and before the result is emitted.
            Analytics.logEvent(13, null)
            emitter.onNext(stats)
            emitter.onComplete()
        } catch (t: Throwable) {
            emitter.onError(t)
        }
    }

    /**
     * Every mode casts the input to String first, so a non-String response throws
     * ClassCastException before any branch runs.
     */
    override fun apply(response: Any): Any {
        val responseStr = response as String

        when (mode) {
            7 -> {
                if (DisplayUtils.isDebugBuild()) {
                    AppUtils.writeDebugDump(ContextHolder.getAppContext(), responseStr)
                }

                val bridge = target as HostSearchState
                val webHost = bridge.host
                val result = ArrayList<VideoInfo3>()

                // A missing or non-array "data" key aborts the parse; an empty array returns an
                // empty list.
                val data = JSONObject(responseStr).optJSONArray("data")
                    ?: throw RuntimeException("data error?")

                var k = 0
                val count = data.length()
                while (k < count) {
                    val obj = data.optJSONObject(k)
                    // Live entries are skipped; k must be advanced before continue, or the loop
                    // would repeat the same index forever.
                    if (obj.optBoolean("isLive", false)) {
                        k++
                        continue
                    }

                    val id = obj.optInt("id", 0)
                    obj.optString("uuid", "")
                    val shortUuid = obj.optString("shortUUID", "")
                    val title = obj.optString("name", "")
                    val durationSec = obj.optInt("duration", 0)
                    // The source gives seconds; 125 becomes 125000 ms. Widening to Long before
                    // multiplying keeps large values from overflowing Int.
                    val duration = durationSec.toLong() * 1000L
                    val views = obj.optInt("views", 0)

                    val account = obj.optJSONObject("account")
                    // Falls back from displayName to name; a missing account leaves the author
                    // empty.
                    var author = account?.optString("displayName", "") ?: ""
                    if (MediaUtils.isEmpty(author)) {
                        author = account?.optString("name", "") ?: ""
                    }

                    val thumbnailPath = obj.optString("thumbnailPath", "")
                    var coverPath = thumbnailPath
                    // An empty thumbnailPath falls back to previewPath.
                    if (MediaUtils.isEmpty(coverPath)) {
                        coverPath = obj.optString("previewPath", "")
                    }
                    // One leading slash is dropped before joining, so "/static/a.jpg" is joined to
                    // the host as "static/a.jpg".
                    coverPath = if (coverPath.startsWith("/")) {
                        PathUtils.joinPath(webHost, coverPath.substring(1))
                    } else {
                        PathUtils.joinPath(webHost, coverPath)
                    }

                    val uiDesDuration = MediaUtils2.formatDurationCompact(duration)
                    val uiDesViews = CommonUtils2.formatViewCount(views)

                    val videoInfo = VideoInfo3()
                    videoInfo.id = id
                    videoInfo.shortUUID = shortUuid
                    videoInfo.name = title
                    videoInfo.author = author
                    videoInfo.thumbnailUrl = coverPath
                    // The play URL is left empty in search results, and srcType and uiDesType are
                    // always 0.
                    videoInfo.playUrl = ""
                    videoInfo.duration = duration
                    videoInfo.views = views
                    videoInfo.host = webHost
                    videoInfo.srcType = 0
                    // Each result carries the query that produced it.
                    videoInfo.searchKey = bridge.searchKey
                    videoInfo.uiDesViews = uiDesViews
                    videoInfo.uiDesDuration = uiDesDuration
                    videoInfo.uiDesType = 0
                    result.add(videoInfo)

                    k++
                }

                return result
            }

            else -> {
                if (DisplayUtils.isDebugBuild()) {
                    AppUtils.writeDebugDump(ContextHolder.getAppContext(), responseStr)
                }

                // Captures the body of the first script tag with exactly this id-then-type
                // attribute order. The reluctant group stops at the first closing tag, and without
                // DOTALL the dot does not match line breaks, so JSON spread over several lines is
                // not captured.
                val pattern = Pattern.compile(
                    "<script\\s+id=\"__NEXT_DATA__\"\\s+type=\"application/json\">(.*?)</script>"
                )
                val matcher = pattern.matcher(responseStr)

                // With no match this stays empty, which leads to the last exception in this
                // branch.
                var jsonSnapchat = ""
                if (matcher.find()) {
                    jsonSnapchat = matcher.group(1) ?: ""
                }

                if (DisplayUtils.isDebugBuild()) {
                    var needDump = true
                    if (jsonSnapchat.isEmpty()) {
                        needDump = false
                    }
                    if (needDump) {
                        // Pauses 100 ms before the second dump, in debug builds only.
                        CommonUtils2.sleepQuietly(100L)
                        AppUtils.writeDebugDump(ContextHolder.getAppContext(), jsonSnapchat)
                    }
                }

                // The cast comes after the regex, so a wrong target type surfaces only once a
                // response has been matched.
                val bean = target as TransformData
                if (!MediaUtils.isEmpty(jsonSnapchat)) {
                    val root = JSONObject(jsonSnapchat)
                    var videoJson: JSONObject? = null
                    val spotlightArray = root.optJSONObject("props")
                        ?.optJSONObject("pageProps")
                        ?.optJSONObject("spotlightFeed")
                        ?.optJSONArray("spotlightStories")

                    // An absent path or an empty array falls through to the array-empty exception
                    // below.
                    if (spotlightArray != null && spotlightArray.length() != 0) {
                        val count = spotlightArray.length()
                        var i = 0
                        while (i < count) {
                            val candidate = spotlightArray.optJSONObject(i)
                            val storyId = candidate.optJSONObject("story")
                                ?.optJSONObject("storyId")
                                ?.optString("value")
                                ?: ""

                            // Picks the first story whose id occurs as a substring of bean.host;
                            // id "abc" matches any host string containing "abc". Entries without
                            // an id are skipped.
                            if (MediaUtils.isEmpty(storyId) || !bean.host.contains(storyId)) {
                                i++
                                continue
                            }

                            videoJson = candidate
                            break
                        }

                        // If no story matched, videoJson stays null, this block is skipped and the
                        // json-empty exception follows.
                        videoJson?.let {
                            if (DisplayUtils.isDebugBuild()) {
                                CommonUtils2.sleepQuietly(100L)
                                AppUtils.writeDebugDump(ContextHolder.getAppContext(), it.toString())
                            }
                            val metadata = it.optJSONObject("metadata")
                            val story = it.optJSONObject("story")
                            val thumbnailUrl = metadata?.optJSONObject("videoMetadata")
                                ?.optString("thumbnailUrl")
                                ?: ""

                            // An empty metadata thumbnail falls back to the story's thumbnailUrl
                            // value.
                            var zeusThumb = thumbnailUrl
                            if (MediaUtils.isEmpty(zeusThumb)) {
                                zeusThumb = story?.optJSONObject("thumbnailUrl")
                                    ?.optString("value")
                                    ?: ""
                            }

                            val name = metadata?.optJSONObject("videoMetadata")
                                ?.optString("name")
                                ?: ""

                            // Without a video name, the current value of `CommonUtils3.formatTimestampName()` is
                            // used as the title source.
                            val id = if (MediaUtils.isEmpty(name)) {
                                CommonUtils3.formatTimestampName()
                            } else {
                                name
                            }

                            // The title is sanitized, passed through safeTitle and cut to 30
                            // characters; a 45-character slug keeps only its first 30.
                            val parsedId = MediaUtils2.sanitizeFileName(id) ?: ""
                            val slug = MediaUtils2.safeTitle(parsedId)
                            val ss = if (slug.length > 30) slug.substring(0, 30) else slug

                            var author = metadata?.optJSONObject("videoMetadata")
                                ?.optJSONObject("creator")
                                ?.optJSONObject("personCreator")
                                ?.optString("username")
                                ?: ""
                            // A missing username becomes the literal "Unknown".
                            if (MediaUtils.isEmpty(author)) {
                                author = "Unknown"
                            }

                            // durationMs is already in milliseconds, unlike the seconds of mode 7,
                            // so no scaling is applied.
                            val duration = metadata?.optJSONObject("videoMetadata")
                                ?.optInt("durationMs", 0)
                                ?: 0
                            val durationMs = duration.toLong()
                            val durationCn = MediaUtils2.formatDurationCompact(durationMs)

                            var contentUrl = metadata?.optJSONObject("videoMetadata")
                                ?.optString("contentUrl")
                                ?: ""
                            // An empty contentUrl falls back to the first snap's mediaUrl.
                            if (MediaUtils.isEmpty(contentUrl)) {
                                val snapList = story?.optJSONArray("snapList")
                                if (snapList != null && snapList.length() > 0) {
                                    contentUrl = snapList.optJSONObject(0)
                                        .optJSONObject("snapUrls")
                                        ?.optString("mediaUrl")
                                        ?: ""
                                }
                            }

                            // Missing width or height read as 0. Quality is later rebuilt from
                            // width, so 1080 gives "1080P" and the earlier empty quality is
                            // overwritten.
                            val w = metadata?.optJSONObject("videoMetadata")?.optInt("width") ?: 0
                            val h = metadata?.optJSONObject("videoMetadata")?.optInt("height") ?: 0
                            val item = VideoFormat()
                            item.size = 0L
                            item.codec = ""
                            item.quality = ""
                            item.mediaUrl = contentUrl
                            item.width = w
                            item.height = h
                            item.mimeType = "video/mp4"
                            item.quality = "${w}P"
                            // Success is judged on item.getUrl(), not on contentUrl directly.
                            val mediaUrl = item.getUrl()

                            if (!mediaUrl.isEmpty()) {
                                val videos = ArrayList<VideoFormat>()
                                videos.add(item)
                                val mediaInfo = PageMediaInfo()
                                // duration, durationText and pageUrl are reset here and then
                                // overwritten below, so their final values are durationMs,
                                // durationCn and bean.playUrl.
                                mediaInfo.duration = 0L
                                mediaInfo.durationText = ""
                                mediaInfo.pageUrl = ""
                                mediaInfo.formats = videos
                                mediaInfo.author = author
                                mediaInfo.isImage = false
                                mediaInfo.thumbnail = zeusThumb
                                mediaInfo.title = ss
                                mediaInfo.pageUrl = bean.playUrl
                                mediaInfo.duration = durationMs
                                mediaInfo.durationText = durationCn
                                return mediaInfo
                            } else {
                                throw RuntimeException(
                                    "snapchat webpage video info empty?! url: ${bean.playUrl}"
                                )
                            }
                        }

                        throw RuntimeException("snapchat video info json empty?! url: ${bean.playUrl}")
                    }

                    throw RuntimeException(
                        "snapchat webpage video array empty?! url: ${bean.playUrl}"
                    )
                }

                // Each of the three exceptions has its own message, which tells which stage found
                // nothing: the page JSON, the story array or the matching story.
                throw RuntimeException(
                    "snapchat webpage json info empty?! url: ${bean.playUrl}"
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun saveVideos(info: TextData, list: ArrayList<DownloadItem>): Int {
            var saved = 0
            for (videoInfo in list) {
                val cookie = videoInfo.getCookie()
                val pageUrl = info.pageUrl
                val url = videoInfo.getUrl()

                var fileName = videoInfo.getFileName()
                if (MediaUtils.isEmpty(fileName)) {
                    fileName = info.fileName
                }

                var title = videoInfo.getTitle()
                if (MediaUtils.isEmpty(title)) {
                    title = info.title
                }

                val size = videoInfo.getSize()
                val referer = info.referer

                val duration = videoInfo.getDuration()
                var durationToSave = duration
                // Any non-positive duration is stored as -1; 0 becomes -1.
                if (durationToSave <= 0L) {
                    durationToSave = -1L
                }

                val w = videoInfo.getWidth()
                val h = videoInfo.getHeight()

                // Each row records the current wall-clock time and passes literal zeros in two
                // slots.
                val id = MediaUtils.insert(
                    pageUrl,
                    url,
                    fileName,
                    title,
                    size,
                    0,
                    referer,
                    durationToSave,
                    w,
                    h,
                    System.currentTimeMillis(),
                    0,
                    cookie,
                    videoInfo.getHeaders(),
                    videoInfo.getFormat()
                )

                // A non-positive id counts as failure: no task is started and saved is not
                // incremented.
                if (id <= 0L) {
                    videoInfo.toString()
                } else {
                    saved++
                    DownloadManager.startTask(id)
                }
            }
            return saved
        }
    }
}
