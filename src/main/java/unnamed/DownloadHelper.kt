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

/**
 * Each method reads the five slots as a different type, so an instance only works with the methods
 * that match what it was built with. Any other call fails with a ClassCastException.
 */
class DownloadHelper(@JvmField var baseDir: Any?, @JvmField var rewardFullDir: Any?, @JvmField var videoBrandDir: Any?, @JvmField var splashDir: Any?, @JvmField var defaultDir: Any?) : EmptyMarker2 {
    companion object {



        /**
         * Counts only the tasks inserted with a positive id, which are then started. A null
         * mimeType or a null source platform throws and aborts the rest of the list.
         */
        @JvmStatic
        fun addAudioItems(source: SourceItem, items: ArrayList<MediaItem6>): Int {

            var cnt = 0

            items.forEach { item ->
                val mime = item.mimeType!!
                val supported = if (!MediaUtils.isEmpty(mime) && mime != "audio/*") {
                    mime == "audio/mpeg" || mime == "audio/ogg" || mime == "audio/mp4" || mime == "audio/wav" || mime == "audio/amr" || mime == "audio/flac"
                } else {
                    false
                }

                // Unsupported items are skipped silently and don't count toward the result.
                if (!supported) return@forEach

                val saveDir = source.saveDir
                val url = item.url
                val author = if (!MediaUtils.isEmpty(item.author)) {
                    item.author
                } else {
                    source.author
                }

                val title = if (!MediaUtils.isEmpty(item.title)) {
                    item.title
                } else {
                    source.title
                }

                val fileSize = item.fileSize
                val platform = source.platform
                val duration = item.duration
                val width = item.width
                val height = item.height
                val createdAt = System.currentTimeMillis()
                val extra = item.extra
                val cookie = buildTiktokCookies(platform!!)
                val taskId = MediaUtils.insert(saveDir,
                    url,
                    author,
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

            if (platform == "tiktok") {
                val cookies = ListCache.getList("www.tiktok.com")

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
        fun addVideoItems(source: SourceItem, items: ArrayList<MediaItem6>): Int {
            var cnt = 0

            items.forEach { item ->
                val mime = item.mimeType!!
                if (!MediaUtils.isEmpty(mime) && mime != "video/*") {
                    if (mime == "video/mp4") {
                        val saveDir = source.saveDir
                        val url = item.url

                        val author = if (!MediaUtils.isEmpty(item.author)) {
                            item.author
                        } else {
                            source.author
                        }

                        val title = if (!MediaUtils.isEmpty(item.title)) {
                            item.title
                        } else {
                            source.title
                        }

                        val size = item.fileSize
                        val platform = source.platform
                        var duration = item.duration
                        // A zero or negative item duration falls back to the source duration.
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
                            author,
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
                }
            }
            return cnt
        }

        @JvmStatic
        fun addImageItems(source: SourceItem, items: ArrayList<MediaItem6>): Int {
            var cnt = 0

            items.forEach { item ->
                val mime = item.mimeType!!
                val supported = if (!MediaUtils.isEmpty(mime) && mime != "image/*") {
                    mime == "image/jpeg" || mime == "image/png" || mime == "image/webp" || mime == "image/heif" || mime == "image/bmp"
                } else {
                    false
                }

                if (!supported) return@forEach

                val saveDir = source.saveDir
                val url = item.url
                // Unlike audio and video, a missing author becomes "" instead of the source
                // author.
                val author = if (!MediaUtils.isEmpty(item.author)) {
                    item.author
                } else {
                    ""
                }

                val title = if (!MediaUtils.isEmpty(item.title)) {
                    item.title
                } else {
                    source.title
                }

                val fileSize = item.fileSize
                val platform = source.platform
                val width = item.width
                val height = item.height
                val time = System.currentTimeMillis()
                val cookie = buildTiktokCookies(platform!!)
                val taskId = MediaUtils.insert(saveDir,
                    url,
                    author,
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
     * All slots start null, so each dir getter builds its path on first use.
     */
    constructor() : this(null, null, null, null, null)

    /**
     * The animator is cancelled before its listener is removed, then the slot is cleared so a
     * second call does nothing.
     */
    fun cancelAnimation() {
        (rewardFullDir as ObjectAnimator?)?.cancel()
        (rewardFullDir as ObjectAnimator?)?.removeListener(splashDir as ViewAnimatorListener?)
        rewardFullDir = null
    }





    fun assertNotRegistered(kClass: KClass<*>, typeArgumentsSerializers: List<Any>) {
        // Throws only when the class is already mapped to a non-null value. An unmapped key
        // passes.
        if ((baseDir as Map<KClass<*>, Class<*>?>)[kClass] != null) {
            throw ClassCastException()
        }
    }




    fun getRewardFullDir(): String {
        var str = rewardFullDir as String?
        if (str == null) {
            // Built once from baseDir and cached in the slot. The directory is created if absent,
            // and a failed mkdirs is ignored.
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


    fun getSplashDir(): String {
        var str = splashDir as String?
        if (str == null) {

            // Lazily built and cached the same way as the reward-full folder.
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

    fun getDefaultDir(): String {
        var str = defaultDir as String?
        if (str == null) {
            // Lazily built and cached the same way as the other cache folders.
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
     * Cancelled before the listener is detached. The slot is cleared so a repeat call does
     * nothing.
     */
    fun releaseAnimation() {
        (videoBrandDir as ObjectAnimator?)?.cancel()
        (videoBrandDir as ObjectAnimator?)?.removeListener(defaultDir as ViewAnimatorListener?)
        videoBrandDir = null
    }
}
