// Parked out of DownloadHelper.kt: copies of ad-SDK cache-folder trimming, datatransport event scheduling and Crashlytics data-collection internals (scrambled interfaces o0O0XaooVOO, w00OKoOOO0o, o0zOOQ0V0o and the classes around them) that no served library or stand-in has; no caller in the project uses them.
// Kept verbatim; no caller in the project uses these functions.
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
 * Holds collectCachedPaths, whose result trimOldFiles uses as the set of files it must not delete.
 */
object DownloadHelperInternals {
        @JvmStatic
        fun collectCachedPaths(): HashSet<String> {
            // Every entry adds both its temp path and its cache path. Entries or infos that are
            // null are skipped.
            val hashSet = HashSet<String>()

            // Both registries are walked in full on every call, so the cost grows with the number
            // of registered entries; duplicate paths, within or between registries, collapse in
            // the HashSet.
            DownloadEntry.entries.values.forEach { entry ->
                entry?.info?.let { info ->
                    val tmp = MediaUtils2.prepareTempFile(info.IVU(), info.PtB())
                    // Absolute paths are stored because trimOldFiles looks up each listed file by
                    // its absolutePath, so a string built any other way would not match.
                    hashSet.add(tmp.absolutePath)
                    val cache = MediaUtils2.prepareCacheFile(info.IVU(), info.PtB())
                    hashSet.add(cache.absolutePath)
                }
            }

            // RewardRegistry entries are handled exactly like DownloadEntry ones, each giving a
            // temp and a cache path from MediaUtils2.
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
}

    /**
     * Returns four folders in a fixed order (reward-full, splash, video_brand, default), each
     * pairing its current listing, possibly null, with its CacheTypes constant. The listing is
     * taken once here, so files added later are not seen by the trim in progress.
     */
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
            // The folder is created on first use so listFiles below returns an empty array rather
            // than null; if mkdirs fails, listFiles still returns null and trimming skips the
            // folder.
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

    /**
     * Builds one event from the queued event and hands it, with the callback, to a TaskRunnable
     * run on the scheduler's executor; the five casts read this object's fields as transport
     * collaborators.
     */
    fun enqueueTask(event: QueuedEvent, callback: EnqueueCallback) {
        val transportContext = rewardFullDir as w00OKoOOO0o
        val transportName = baseDir as String
        // A missing transformer fails with a named NPE before any event is built.
        val transformer = splashDir as oOoHnwoO0o? ?: throw NullPointerException("Null transformer")
        val payloadKey = videoBrandDir as PayloadKey
        val c = defaultDir as LogTarget
        // prioritized is whatever d000O0000jc0o0 returns for the event's id, passed unchanged to
        // the runnable.
        val prioritized = transportContext.d000O0000jc0o0(event.id)
        val builder = DownloadDao()
        builder.autoMetadata = HashMap()
        // Both timestamps come from the same LogTarget, one from its event clock and one from its
        // uptime clock, taken at enqueue time rather than when the task runs.
        builder.eventMillis = c.eventClock.now()
        builder.uptimeMillis = c.uptimeClock.now()
        builder.database = transportName
        // The transformer runs on the calling thread, so any exception it throws reaches the
        // caller before anything is scheduled and the callback is never handed off.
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

        // Folders are trimmed one after another in listCacheFolders order; the whole pass is
        // @Synchronized, so two trims never interleave.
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
                            // The listing is copied into a mutable list so sorting does not
                            // reorder the CacheFolder's own array.
                            val asList: MutableList<File?> = ArrayList(Arrays.asList(*fileList))
                            // Only positions from keep onward are candidates, so the files
                            // RowComparator kind 0 puts first are the ones always kept.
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

    /**
     * Resolves the flag in two tiers under this object's monitor: a Boolean override first,
     * otherwise the enabled value of the CrashlyticsSettings held by the o0zOOQ0V0o.
     */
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
                // d000O0000jc0o0 runs before the settings are read; an IllegalStateException from
                // it or from the reads below makes the answer false, while other exceptions
                // propagate to the caller.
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

    /**
     * Builds a new dispatcher on every call from the five providers, in constructor order.
     */
    fun get(): TaskDispatcher {
        // Every call asks each provider anew, so dispatchers from separate calls share parts only
        // if the providers hand back the same objects.
        val executor = (baseDir as oOOJO0kOoOz<*>).get() as Executor
        val scheduler = (rewardFullDir as oOOJO0kOoOz<*>).get() as Scheduler2
        // The third provider is a BrowserHistoryHelper rather than an oOOJO0kOoOz, but it is read
        // the same way through get().
        val cacheStore = (videoBrandDir as BrowserHistoryHelper).get() as CacheStore
        val clock = (splashDir as oOOJO0kOoOz<*>).get() as Clock2
        val backgroundExecutor = (defaultDir as oOOJO0kOoOz<*>).get() as BackgroundExecutor
        return TaskDispatcher(executor, scheduler, cacheStore, clock, backgroundExecutor)
    }
