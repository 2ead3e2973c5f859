/*
 * Turns the video, image and audio items of a parsed MediaResult into download rows via
 * MediaUtils.insert and starts each accepted row with DownloadManager.startTask, sending
 * VideoInfo6 entries the adders cannot take directly through addParserItem. subscribe runs the
 * three companion adders in the order video, image, audio and emits their counts as one TaskStats.
 * A stage that throws ends the run, but rows already started stay queued. The five untyped fields
 * hold whatever each caller puts there: subscribe reads an activity reference, a result and three
 * item lists, the directory getters cache path strings, and the animation methods expect animators
 * and listeners.
 */
package unnamed
import unnamed.RowComparator as SortingComparator

import android.animation.ObjectAnimator
import android.app.Activity
import android.util.Log
import java.io.File
import java.lang.ref.SoftReference
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.Executor
import kotlin.reflect.KClass
import org.json.JSONObject

class DownloadHelper(@JvmField var baseDir: Any?, @JvmField var rewardFullDir: Any?, @JvmField var videoBrandDir: Any?, @JvmField var splashDir: Any?, @JvmField var defaultDir: Any?) : EmptyMarker2, EmitterSource<Any> {
    companion object {



        @JvmStatic
        fun addAudioItems(source: MediaResult, items: ArrayList<MediaItem6>): Int {

            var cnt = 0

            items.forEach { item ->
                val mime = item.mimeType!!
                val supported = if (!MediaUtils.isEmpty(mime) && mime != "audio/*") {
                    mime == "audio/mpeg" || mime == "audio/ogg" || mime == "audio/mp4" || mime == "audio/wav" || mime == "audio/amr" || mime == "audio/flac"
                } else {
                    false
                }

                // Unsupported items are skipped silently and don't count toward the result, except
                // a page parser entry, which is queued for the parser.
                if (!supported) {
                    if (item is VideoInfo6 && addParserItem(source, item, 1)) cnt = cnt + 1
                    return@forEach
                }

                val saveDir = source.pageUrl
                val url = item.url
                val thumb = if (!MediaUtils.isEmpty(item.thumbnailUrl)) {
                    item.thumbnailUrl
                } else {
                    source.cover
                }

                val title = if (!MediaUtils.isEmpty(item.title)) {
                    item.title
                } else {
                    source.title
                }

                val fileSize = item.fileSize
                val platform = source.source
                val duration = item.duration
                val width = item.width
                val height = item.height
                val createdAt = System.currentTimeMillis()
                val extra = item.extra
                // Only the tiktok platform gets a non-empty cookie JSON; a null source.source
                // throws here and aborts the remaining items.
                val cookie = buildTiktokCookies(platform!!)
                val taskId = MediaUtils.insert(saveDir,
                    url,
                    thumb,
                    title,
                    fileSize,
                    1,
                    platform,
                    duration,
                    width,
                    height,
                    createdAt,
                    1,
                    mime,
                    extra,
                    cookie)

                // A non-positive id means the insert was rejected, so the item is neither started
                // nor counted.
                if (taskId > 0L) {
                    cnt = cnt + 1
                    DownloadManager.startTask(taskId)
                } else {
                    item.toString()
                }
            }
            return cnt
        }

        /** Collects the TikTok session cookies as a JSON string; empty for any other platform. */
        @JvmStatic
        fun buildTiktokCookies(platform: String): String {

            // Later cookies with the same name overwrite earlier ones, and an absent cookie is
            // written as an empty value, so the tiktok JSON always carries all three keys; with no
            // cached list every value is empty.
            if (platform == "tiktok") {
                val cookies = (ListCache.getList("www.tiktok.com") ?: emptyList<okhttp3.Cookie>()) as List<okhttp3.Cookie>

                var ttwid = ""
                var ttChain = ""
                var ttCsrf = ""
                with(cookies) {
                    forEach {
                        if (it.name == "ttwid") {
                            ttwid = it.value
                        }
                        if (it.name == "tt_csrf_token") {
                            ttCsrf = it.value
                        }
                        if (it.name == "tt_chain_token") {
                            ttChain = it.value
                        }
                    }
                    val cookieObject = JSONObject()
                    cookieObject.put("ttwid", ttwid)
                    cookieObject.put("tt_csrf_token", ttCsrf)
                    cookieObject.put("tt_chain_token", ttChain)
                    return cookieObject.toString()
                }

            } else {
                return ""
            }
        }

        @JvmStatic
        fun addVideoItems(source: MediaResult, items: ArrayList<MediaItem6>): Int {
            var cnt = 0

            items.forEach { item ->
                val mime = item.mimeType!!
                if (!MediaUtils.isEmpty(mime) && mime != "video/*") {
                    if (mime == "video/mp4") {
                        val saveDir = source.pageUrl
                        val url = item.url

                        val thumb = if (!MediaUtils.isEmpty(item.thumbnailUrl)) {
                            item.thumbnailUrl
                        } else {
                            source.cover
                        }

                        val title = if (!MediaUtils.isEmpty(item.title)) {
                            item.title
                        } else {
                            source.title
                        }

                        val size = item.fileSize
                        val platform = source.source
                        var duration = item.duration
                        // A zero or negative item duration is replaced by the whole source's
                        // duration, e.g. -1 with a source duration of 30000 stores 30000.
                        if (duration <= 0L) {
                            duration = source.duration
                        }

                        val width = item.width
                        val height = item.height
                        val time = System.currentTimeMillis()
                        val extra = item.extra
                        val cookie = buildTiktokCookies(platform!!)
                        val taskId = MediaUtils.insert(saveDir,
                            url,
                            thumb,
                            title,
                            size,
                            0,
                            platform,
                            duration,
                            width,
                            height,
                            time,
                            1,
                            mime,
                            extra,
                            cookie)

                        if (taskId > 0L) {
                            cnt += 1
                            DownloadManager.startTask(taskId)
                        } else {
                            item.toString()
                        }

                    }
                } else if (item is VideoInfo6 && addParserItem(source, item, 0)) {
                    cnt += 1
                }
            }
            return cnt
        }

        /**
         * Queues a page parser entry (a wildcard video type, no direct url) as a task of [type]
         * (0 video, 1 audio): its type 3 extra info sends the task down DownloadTask's Python
         * branch, which has the parser fetch the page (urlSrc) again and save the entry. True
         * once started.
         */
        @JvmStatic
        fun addParserItem(source: MediaResult, item: VideoInfo6, type: Int): Boolean {
            val thumb = if (!MediaUtils.isEmpty(item.thumbnailUrl)) item.thumbnailUrl else source.cover
            val title = if (!MediaUtils.isEmpty(item.title)) item.title else source.title
            val mime = if (type == 1) "audio/*" else item.mimeType
            // Size, width and height are 0, the argument that is 1 in the other inserts is 0 here,
            // the extra is empty, and the last argument carries extraInfo where the other inserts
            // pass the cookie JSON.
            val taskId = MediaUtils.insert(source.pageUrl, item.url, thumb, title, 0L, type, source.source,
                source.duration, 0, 0, System.currentTimeMillis(), 0, mime, "", item.extraInfo)
            if (taskId <= 0L) return false
            DownloadManager.startTask(taskId)
            return true
        }

        /**
         * Queues each item of the five listed concrete image types as an image row (type 2) with
         * duration 0 and an empty extra; every other item, VideoInfo6 entries included, is skipped
         * with no parser fallback. Returns the number of rows started.
         */
        @JvmStatic
        fun addImageItems(source: MediaResult, items: ArrayList<MediaItem6>): Int {
            var cnt = 0

            items.forEach { item ->
                val mime = item.mimeType!!
                val supported = if (!MediaUtils.isEmpty(mime) && mime != "image/*") {
                    mime == "image/jpeg" || mime == "image/png" || mime == "image/webp" || mime == "image/heif" || mime == "image/bmp"
                } else {
                    false
                }

                if (!supported) return@forEach

                val saveDir = source.pageUrl
                val url = item.url
                // Unlike audio and video, a missing thumbnail becomes "" instead of the source
                // cover.
                val thumb = if (!MediaUtils.isEmpty(item.thumbnailUrl)) {
                    item.thumbnailUrl
                } else {
                    ""
                }

                val title = if (!MediaUtils.isEmpty(item.title)) {
                    item.title
                } else {
                    source.title
                }

                val fileSize = item.fileSize
                val platform = source.source
                val width = item.width
                val height = item.height
                val time = System.currentTimeMillis()
                val cookie = buildTiktokCookies(platform!!)
                val taskId = MediaUtils.insert(saveDir,
                    url,
                    thumb,
                    title,
                    fileSize,
                    2,
                    platform,
                    0L,
                    width,
                    height,
                    time,
                    1,
                    mime,
                    "",
                    cookie)

                if (taskId > 0L) {
                    cnt = cnt + 1
                    DownloadManager.startTask(taskId)
                } else {
                    item.toString()
                }
            }
            return cnt
        }
    }

    /**
     * All five fields start null, so subscribe reports an error through onError until a caller has
     * set them.
     */
    constructor() : this(null, null, null, null, null)

    /**
     * Expects rewardFullDir to hold an ObjectAnimator and splashDir its listener; once
     * getRewardFullDir has cached a path string there, this cast throws. Cancelling before
     * removing the listener lets it still receive the cancel callback, then the animator reference
     * is dropped.
     */
    fun cancelAnimation() {
        (rewardFullDir as ObjectAnimator?)?.cancel()
        (rewardFullDir as ObjectAnimator?)?.removeListener(splashDir as ViewAnimatorListener?)
        rewardFullDir = null
    }





    /**
     * Reads baseDir as a map from KClass to Java class and throws ClassCastException when kClass
     * already maps to a non-null value; an absent key or a null value passes.
     */
    fun assertNotRegistered(kClass: KClass<*>, typeArgumentsSerializers: List<Any>) {
        if ((baseDir as Map<KClass<*>, Class<*>?>)[kClass] != null) {
            throw ClassCastException()
        }
    }




    /**
     * The queueing step of a parse (ApiRequester.loadMediaBundle): baseDir holds the activity
     * softly, rewardFullDir the MediaResult, and videoBrandDir, splashDir and defaultDir the chosen
     * video, image and audio items. Each item becomes a download row and is started; the counts
     * are emitted as TaskStats.
     */
    override fun subscribe(emitter: Emitter<Any>) {

        try {
            // The activity check runs before any item is touched, so a collected reference or a
            // baseDir that is not a SoftReference ends in onError with nothing queued.
            val activity: Activity? = (baseDir as SoftReference<*>).get() as Activity?
            if (activity == null) {
                throw RuntimeException("a null context for use??")
            }
        } catch (e2: Throwable) {
            emitter.onError(e2)
            return
        }
        val source = rewardFullDir as MediaResult?
        if (source != null) {
            var videoTotal = 0
            val videoList = videoBrandDir as ArrayList<MediaItem6>?
            var videoSuccess = 0

            try {
                // A null list throws at the !! and is reported through onError; videos are handled
                // first, so a failure here stops images and audio from being tried.
                videoTotal += videoList!!.size
                videoSuccess = addVideoItems(source, videoList)
            } catch (e: Throwable) {
                emitter.onError(e)
                return
            }

            var imageTotal = 0
            val imageList = splashDir as ArrayList<MediaItem6>?
            var imageSuccess = 0

            // By this point video rows are already started; an image failure reports onError but
            // does not undo them.
            try {
                imageTotal += imageList!!.size
                imageSuccess = addImageItems(source, imageList)
            } catch (e: Throwable) {
                emitter.onError(e)
                return
            }

            var audioTotal = 0
            val audioList = defaultDir as ArrayList<MediaItem6>?
            var audioSuccess = 0

            try {
                audioTotal += audioList!!.size
                audioSuccess = addAudioItems(source, audioList)

                val total = videoTotal + imageTotal + audioTotal
                val success = videoSuccess + imageSuccess + audioSuccess
                // failed counts every item not started, both skipped unsupported types and
                // rejected inserts, while parser entries count as successes. Example: 3 videos
                // with 2 started, 2 images with 2 started and 1 audio with 0 started gives total
                // 6, success 4, failed 2.
                val failed = total - success

                val stats = TaskStats(
                    videoTotal,
                    videoSuccess,
                    imageTotal,
                    imageSuccess,
                    audioTotal,
                    audioSuccess,
                    total,
                    success,
                    failed
                )

                // The event is logged only when all three stages finished, just before the stats
                // are emitted.
                Analytics.logEvent(13, null)
                emitter.onNext(stats)
                emitter.onComplete()
            } catch (e: Throwable) {
                emitter.onError(e)
            }
        } else {
            emitter.onError(
                RuntimeException("a null download info for use?")
            )
        }
    }

    /**
     * On first call, joins baseDir's string form, File.separator and video_reward_full, creates
     * the directory if missing, and caches the path so later calls skip the disk check. A null
     * baseDir yields a path starting with "null".
     */
    fun getRewardFullDir(): String {
        var str = rewardFullDir as String?
        if (str == null) {
            rewardFullDir = baseDir.toString() + java.io.File.separator + "video_reward_full"
            str = rewardFullDir as? String
            str?.let {
                val file = File(str)
                if (!file.exists()) {
                    file.mkdirs()
                }
            }

        }
        return rewardFullDir as String
    }


    /**
     * Same lazy pattern with video_splash, but splashDir is also the listener slot read by
     * cancelAnimation, so the cast here fails if a listener is stored there.
     */
    fun getSplashDir(): String {
        var str = splashDir as String?
        if (str == null) {

            splashDir = baseDir.toString() + java.io.File.separator + "video_splash"
            str = splashDir as? String
            str?.let {
                val file = File(str)
                if (!file.exists()) {
                    file.mkdirs()
                }
            }
        }
        return splashDir as String
    }

    /**
     * Same lazy pattern with video_default, cached in defaultDir.
     */
    fun getDefaultDir(): String {
        var str = defaultDir as String?
        if (str == null) {
            defaultDir = baseDir.toString() + java.io.File.separator + "video_default"
            str = defaultDir as? String
            str?.let {
                val file = File(str)
                if (!file.exists()) {
                    file.mkdirs()
                }
            }
        }
        return defaultDir as String
    }

    /**
     * Mirrors cancelAnimation for videoBrandDir, with defaultDir as the listener; only the
     * animator field is cleared, and defaultDir keeps its value.
     */
    fun releaseAnimation() {
        (videoBrandDir as ObjectAnimator?)?.cancel()
        (videoBrandDir as ObjectAnimator?)?.removeListener(defaultDir as ViewAnimatorListener?)
        videoBrandDir = null
    }
}
