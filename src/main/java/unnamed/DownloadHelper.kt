package unnamed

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
class DownloadHelper(@JvmField var baseDir: Any?, @JvmField var rewardFullDir: Any?, @JvmField var videoBrandDir: Any?, @JvmField var splashDir: Any?, @JvmField var defaultDir: Any?) : EmptyMarker2, o0O0XaooVOO<TaskStats>, EmitterSource<TaskDispatcher> {
    companion object {

        @JvmStatic
        fun collectCachedPaths(): HashSet<String> {
            // Every entry adds both its temp path and its cache path. Entries or infos that are
            // null are skipped.
            val hashSet = HashSet<String>()

            DownloadEntry.entries.values.forEach { entry ->
                entry?.info?.let { info ->
                    val tmp = MediaUtils2.prepareTempFile(info.IVU(), info.PtB())
                    hashSet.add(tmp.absolutePath)
                    val cache = MediaUtils2.prepareCacheFile(info.IVU(), info.PtB())
                    hashSet.add(cache.absolutePath)
                }
            }

            RewardRegistry.entries.values.forEach { entry2 ->
                entry2?.info?.let { info2 ->
                    val tmp2 = MediaUtils2.prepareTempFile(info2.IVU(), info2.PtB())
                    hashSet.add(tmp2.absolutePath)
                    val cache2 = MediaUtils2.prepareCacheFile(info2.IVU(), info2.PtB())
                    hashSet.add(cache2.absolutePath)
                }
            }

            return hashSet
        }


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

    fun listCacheFolders(): ArrayList<CacheFolder> {
        val list = ArrayList<CacheFolder>()

        val getRewardFullDir = getRewardFullDir()
        // listFiles() returns null when the directory is missing or unreadable. Trimming skips
        // those folders.
        val listFiles = File(getRewardFullDir).listFiles()
        val finals = CacheTypes.REWARD_FULL
        list.add(
            CacheFolder(
                listFiles,
                finals
            )
        )
        val getSplashDir = getSplashDir()
        list.add(
            CacheFolder(
                File(getSplashDir).listFiles(),
                CacheTypes.SPLASH
            )
        )
        val str = videoBrandDir
        // Same lazy build as the dir getters, done inline because there is no getter for this
        // folder.
        if (str == null) {
            videoBrandDir = baseDir.toString() + java.io.File.separator + "video_brand"
            videoBrandDir?.let {
                val file = File(it as String)
                if (!file.exists()) {
                    file.mkdirs()
                }
            }

        }
        list.add(
            CacheFolder(
                File(videoBrandDir as String).listFiles(),
                CacheTypes.VIDEO_BRAND
            )
        )
        val getDefaultDir = getDefaultDir()
        list.add(
            CacheFolder(
                File(getDefaultDir).listFiles(),
                CacheTypes.DEFAULT
            )
        )
        return list
    }


    fun enqueueTask(event: QueuedEvent, callback: EnqueueCallback) {
        val transportContext = rewardFullDir as w00OKoOOO0o
        val transportName = baseDir as String
        // A missing transformer fails with a named NPE before any event is built.
        val transformer = splashDir as oOoHnwoO0o? ?: throw NullPointerException("Null transformer")
        val payloadKey = videoBrandDir as PayloadKey
        val c = defaultDir as LogTarget
        val prioritized = transportContext.d000O0000jc0o0(event.id)
        val builder = DownloadDao()
        builder.autoMetadata = HashMap()
        builder.eventMillis = c.eventClock.now()
        builder.uptimeMillis = c.uptimeClock.now()
        builder.database = transportName
        builder.payload = o0uOH0O0ooo(payloadKey, transformer.apply(event.payload) as ByteArray)
        builder.code = null
        val build = builder.build()
        val scheduler = c.scheduler as TaskDispatcher
        val taskRunnable = TaskRunnable(
            2,
            scheduler,
            prioritized,
            callback,
            build
        )
        // Runs asynchronously. The callback is handed to the runnable rather than invoked here.
        scheduler.executor.execute(taskRunnable)
    }

    /** Trims each cache folder down to its limit, sparing files still referenced by registered entries. */
    @Synchronized
    fun trimOldFiles() {

        // Registered paths are collected lazily, only once some folder reaches its limit, and then
        // reused for every later folder.
        var paths: HashSet<String>? = null

        listCacheFolders().forEach {
            val files = it.files
            // Trimming starts when a folder holds at least keep files, not only when it holds
            // more.
            if (files != null && files.size >= it.keep) {

                if (paths == null) {
                    paths = collectCachedPaths()
                }

                // The limit minus 2, floored at 0, is the sort index where deletion starts. For
                // example, keep = 10 with 12 files deletes sorted positions 8..11, leaving at
                // least 8.
                var keep = it.keep - 2
                keep = if (keep >= 0) {
                    keep
                } else {
                    0
                }

                var fileList = it.files
                if (keep > -1 && fileList != null) {
                    try {
                        val length = fileList.size
                        if (length > keep) {
                            val asList: MutableList<File?> = ArrayList(Arrays.asList(*fileList))
                            Collections.sort(
                                asList as List<File>,
                                SortingComparator(0)
                            )
                            while (keep < asList.size) {
                                // Files still referenced by a registered entry survive even beyond
                                // the limit, so a folder can stay over its cap.
                                if (!paths!!.contains(
                                        asList[keep]!!.absolutePath
                                    )
                                ) {
                                    asList[keep]!!.delete()
                                }
                                keep += 1
                            }
                        }
                    } catch (e: Throwable) {
                    }
                }
            }
        }

    }

    fun assertNotRegistered(kClass: KClass<*>, typeArgumentsSerializers: List<Any>) {
        // Throws only when the class is already mapped to a non-null value. An unmapped key
        // passes.
        if ((baseDir as Map<KClass<*>, Class<*>?>)[kClass] != null) {
            throw ClassCastException()
        }
    }


    override fun a00O00k00Ooon(emitter: XoOG0oo0Zo0<TaskStats>) {

        try {
            // The activity is held softly and may already have been collected. A cleared reference
            // is reported through onError.
            val activity: Activity? = (baseDir as SoftReference<*>).get() as Activity?
            if (activity == null) {
                throw RuntimeException("a null context for use??")
            }
        } catch (e2: Throwable) {
            emitter.onError(e2)
            return
        }
        val source = rewardFullDir as SourceItem?
        if (source != null) {
            var videoTotal = 0
            val videoList = videoBrandDir as ArrayList<MediaItem6>?
            var videoSuccess = 0

            // The stages run in the order video, image, audio. A failure stops the later stages,
            // but tasks already started by earlier stages stay running.
            try {
                // A null list throws here, and the error is reported through onError.
                videoTotal += videoList!!.size
                videoSuccess = addVideoItems(source, videoList)
            } catch (e: Throwable) {
                emitter.onError(e)
                return
            }

            var imageTotal = 0
            val imageList = splashDir as ArrayList<MediaItem6>?
            var imageSuccess = 0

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
                // For example, 3 video (2 ok), 4 images (4 ok) and 1 audio (0 ok) give total 8,
                // success 6, failed 2.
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

                // The event is posted before the stats are emitted.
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

    @Synchronized
    fun isLogEnabled(): Boolean {
        val aBoolean = splashDir as Boolean?
        val enabled: Boolean
        // An explicit Boolean in this slot overrides the stored settings.
        if (aBoolean != null) {
            enabled = aBoolean
        } else {
            enabled = try {
                val firebaseApp = baseDir as o0zOOQ0V0o
                firebaseApp.d000O0000jc0o0()
                val settings = firebaseApp.V00Or0000bo.get() as CrashlyticsSettings
                // The settings are read under their own lock so a concurrent writer is not seen
                // half-updated.
                synchronized(settings) {
                    settings.enabled
                }
            } catch (e: IllegalStateException) {
                false
            }
        }
        Log.isLoggable("FirebaseCrashlytics", 3)
        return enabled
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

    /**
     * Builds a new dispatcher on every call from the five providers, in constructor order.
     */
    override fun get(): TaskDispatcher {
        val executor = (baseDir as oOOJO0kOoOz<*>).get() as Executor
        val scheduler = (rewardFullDir as oOOJO0kOoOz<*>).get() as Scheduler2
        val cacheStore = (videoBrandDir as BrowserHistoryHelper).get() as CacheStore
        val clock = (splashDir as oOOJO0kOoOz<*>).get() as Clock2
        val backgroundExecutor = (defaultDir as oOOJO0kOoOz<*>).get() as BackgroundExecutor
        return TaskDispatcher(executor, scheduler, cacheStore, clock, backgroundExecutor)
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
