package unnamed

import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig.Flag
import com.google.android.gms.ads.rewarded.RewardItem
import org.json.JSONObject

/**
 * kind selects the behaviour of subscribe, apply and currentTime. get() builds its clock as kind
 * 24, which reads wall-clock time.
 */
class FeatureHandler(
    val kind: Int
) : Mapper, SettingsParser, Filterable, Clock, StackTraceTrimmingStrategy, EmitterSource<Any>, BundleLogger, Producer, RewardItem {
    override fun logBundleState(bundle: Bundle) {
        Log.isLoggable("FirebaseCrashlytics", 3)
    }

    /**
     * The settings_version value is read but not used. A missing "features" object makes
     * getJSONObject throw JSONException. Every other key falls back to a default.
     */
    override fun parseSettings(timeProvider: FeatureHandler, json: JSONObject): TelemetrySnapshot {
        json.optInt("settings_version", 0)
        val cacheDuration = json.optInt("cache_duration", 3600)
        val uploadRate = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val backoffBase = json.optDouble("on_demand_backoff_base", 1.2)
        val backoffStepSeconds = json.optInt("on_demand_backoff_step_duration_seconds", 60)
        val defaultMaxEvents = 8
        // With no "session" object, max_custom_exception_events falls back to 8 in both branches.
        val sessionData = if (json.has("session")) {
            val maxEvents = json.getJSONObject("session").optInt("max_custom_exception_events", defaultMaxEvents)
            GradientColorParser(maxEvents, 2)
        }
        else {
            val emptySession = JSONObject()
            GradientColorParser(emptySession.optInt("max_custom_exception_events", defaultMaxEvents), 2)
        }
        val features = json.getJSONObject("features")
        val featureFlags = NetworkState(features.optBoolean("collect_reports", true), features.optBoolean("collect_anrs", false), features.optBoolean("collect_build_ids", false))
        // Without "expires_at", the expiry is now plus cache_duration in seconds. times(1000L)
        // widens to Long so large durations don't overflow Int. For the default 3600 this gives
        // now + 3,600,000 ms, one hour.
        val expiresAt = if (json.has("expires_at")) {
            json.optLong("expires_at")
        }
        else {
            System.currentTimeMillis() + cacheDuration.times(1000L)
        }
        return TelemetrySnapshot(expiresAt, sessionData, featureFlags, uploadRate, backoffBase, backoffStepSeconds)
    }

    /**
     * Kind 17 emits video items, any other kind emits audio items. A missing app context is raised
     * as an error so the subscriber gets onError rather than an empty list.
     */
    override fun subscribe(emitter: Emitter<Any>) {
        when (this.kind) {
            17 -> {
                try {
                    if (getAppContext() != null) {
                        val videos = ArrayList<MediaItem5>()
                        // Only the reference is read under the lock. The list itself is iterated
                        // after the lock is released.
                        val videoFolderData = synchronized(MediaLibraryStore.lock) {
                            MediaLibraryStore.videoFolders
                        }
                        val copyOfItems = videoFolderData?.videos ?: ArrayList<MediaItem5>()
                        for (moo in copyOfItems) {
                            // Keeps only items with rotation 0 and a valid file path. Each kept
                            // item is a copy() result with selection cleared, so the stored items
                            // are not changed here.
                            if (moo.rotation == 0 && !FileUtils.isInvalidFilePath(moo.data)) {
                                val copy = moo.copy()
                                copy.uiIsSelect = false
                                copy.source.id = copy.data
                                copy.source.refresh()
                                videos.add(copy)
                            }
                        }
                        emitter.onNext(videos)
                        emitter.onComplete()
                    }
                    else throw RuntimeException("error?")
                }catch (th: Throwable){
                    emitter.onError(th)
                }
            }
            else -> {
                try {
                    if (getAppContext() != null) {
                        val audios = ArrayList<MediaItem2>()
                        val audioLibrary: AudioLibrary? = synchronized(MediaLibraryStore.lock) {
                            MediaLibraryStore.audioLibrary
                        }

                        val allAudio = audioLibrary?.audios ?: ArrayList<MediaItem2>()
                        for (audio in allAudio) {
                            // Keeps only items with displayType 0 and a valid path, as copy()
                            // results with selection cleared.
                            if (audio.displayType == 0 && !FileUtils.isInvalidFilePath( audio.path))  {
                                val new = audio.copy()
                                new.isSelected = false
                                new.refreshFileInfo()
                                audios.add(new)

                            }
                        }
                        emitter.onNext( audios )
                        emitter.onComplete()
                    }
                    else {
                        throw RuntimeException("error?")
                    }
                } catch ( th: Throwable) {
                    emitter.onError(th)
                }
            }
        }
    }

    override fun apply(input: Any?): Any? {
        return when (this.kind) {
            0 -> {
                val bean = input as DailymotionBean
                val auth_header_value = "Bearer ${bean.token}"
                val videoFields = "description\n      geoblockedCountries {\n        allowed\n      }\n      xid"
                val mediaFields = "description\n      geoblockedCountries {\n        allowed\n      }\n      xid"
                val mediaFragment = String.format("... on Video {\n      %s\n      stats {\n        likes {\n          total\n        }\n        views {\n          total\n        }\n      }\n    }\n    ... on Live {\n      %s\n      audienceCount\n      isOnAir\n    }", videoFields, mediaFields)
                // Builds a GraphQL query asking for media by xid, with one fragment for Video and
                // one for Live.
                val query_body = String.format("{\n  %s(xid: \"%s\"%s) {\n    %s\n  }\n}", "media", bean.xid, "", mediaFragment)
                MediaUtils2.sharedInstance().api().query(ApiEndpoints.graphql, auth_header_value, StringBuilderUtils.singletonMap("query", query_body)).map(ZipCombiner(bean, 0))
            }
            1 -> {
                val bean = input as DailymotionBean
                MediaUtils2.sharedInstance().api().fetchById(bean.embedId).map(ZipCombiner(bean, 2))
            }
            2 -> {
                val bean = input as DailymotionBean
                val videos = bean.videos ?: ArrayList()
                if (videos.isEmpty()) {
                    throw RuntimeException("Dailymotion parsed a empty videos?")
                }
                var finalThumbnail = ""
                val thumbnails = bean.thumbnails ?: ArrayList()
                var ii = ""

                // first thumbnail with a url and a width of at least 300
                val iterator = thumbnails.iterator()
                while (iterator.hasNext()){
                    val next = iterator.next()
                    // Null urls are replaced with "" on the bean's own thumbnail objects.
                    if (next.url == null) {
                        next.url = ""
                    }
                    finalThumbnail = next.url ?: ii
                    if (!MediaUtils.isEmpty(finalThumbnail) && next.width >= 300) {
                        break
                    }
                    else {
                        finalThumbnail = ii
                    }
                }
                if (MediaUtils.isEmpty(finalThumbnail) && !thumbnails.isEmpty()) {
                    val obj = thumbnails.last()
                    if (obj.url == null) {
                        obj.url = ""
                    }
                    finalThumbnail = obj.url ?: ii
                }
                val info = bean.info ?: throw RuntimeException("Dailymotion use a null info?")

                info.thumbnail = finalThumbnail
                info.videos = ArrayList( videos )
                info.urlOrigin = bean.id
                // Expired entries are cleared before the new one is stored. The key is the md5 of
                // bean.id, and the timestamp is the current wall-clock time.
                EntryCache.removeExpired()
                val md5 = MediaUtils.md5(bean.id)
                val entry = CacheEntry()
                entry.value = info
                entry.timestamp=System.currentTimeMillis()
                entry.id=bean.id
                EntryCache.putEntry(md5, entry)

                info
            }
            3 -> {
                val bean = input as DailymotionBean
                MediaUtils2.sharedInstance().api().fetchPlayUrl(String.format( ApiEndpoints.videoUrlFormat, bean.videoId), bean.token, StringBuilderUtils.singletonMap("app", "com.dailymotion.neon")).map(ZipCombiner(bean, 3))
            }
            5 -> {
                val library = input as AudioLibrary
                val copiedAudios: List<MediaItem2> = CacheTypes.copyAudioList(library.audios, true)
                AudioLibrary(
                        copiedAudios,
                        library.folders
                        )
            }
            7 -> {
                val bean = input as DailymotionBean
                val items = bean.videos?: ArrayList()
                if (items.isEmpty()) {
                    throw RuntimeException("empty video list?")
                }
                // Only the first video's url is used as the play url. An empty list or empty url
                // fails instead of returning "".
                val streamUrl = items.first().url
                if (MediaUtils.isEmpty(streamUrl)) {
                    throw RuntimeException("empty play url?")
                } else {
                    streamUrl
                }
            }
            8 -> {
                val text = input as String
                VideoRepository.getInstance().searchNonLive(1, text)
            }
            9 -> {
                val bean = input as DailymotionBean
                MediaUtils2.sharedInstance().api().fetchById(bean.embedId).map(ZipCombiner(bean, 4))
            }
            16 -> {
                val folderData = input as VideoFolderData
                // Stores the full folder data first, then returns copies of rotation-0 items only.
                // No file path check is made here.
                MediaLibraryStore.storeVideos(folderData)
                val videos = ArrayList<MediaItem5>()
                for (bean in folderData.videos){
                    if (bean.rotation == 0) {
                        val new = bean.copy()
                        new.uiIsSelect = false
                        new.source.id = new.data
                        new.source.refresh()
                        videos.add(new)
                    }
                }
                videos
            }
            18 -> {
                val library = input as AudioLibrary
                // Stores the full library, then returns copies of displayType-0 items with
                // selection cleared.
                MediaLibraryStore.storeAudios(library)
                val bean = ArrayList<MediaItem2>()
                for (item in library.audios){
                    if (item.displayType==0){
                        val new = item.copy()
                        new.isSelected = false
                        new.refreshFileInfo()
                        bean.add(new)
                    }
                }
                bean
            }
            22 -> {
                val folderData = input as VideoFolderData

                VideoFolderData(
                    CacheTypes.copyVideoList( folderData.videos, true ),
                    folderData.folders
                )
            }
            else->{
                val data = input as TransformData
                getSharedInstance().fetchVideoInfo(data.url).map(MultiModeAdapter(data))
            }
        }
    }

    override fun getAmount(): Int {
        return 1
    }

    override fun getType(): String {
        return "vungle"
    }

    override fun currentTime(): Long {
        return when (this.kind){
            // Kind 21 uses time since boot, which does not jump when the wall clock is changed.
            // All other kinds use wall-clock milliseconds.
            21->SystemClock.elapsedRealtime()
            else->System.currentTimeMillis()
        }

    }

    /**
     * Builds one scheduler config per Priority. DEFAULT gets a 30 s delta, HIGHEST 1 s, and
     * VERY_LOW one day and only while the device is idle. Every maximum is one day (86,400,000
     * ms).
     */
    override fun get(): Any {
        val clock = FeatureHandler(24)
        val map = HashMap<Priority, SchedulerConfigEntry>()
        var priority: Priority = Priority.DEFAULT
        var flags: Set<Flag>? = emptySet<Flag>()
        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        else {
            map.put(priority, SchedulerConfigEntry(30000, 86400000, flags))
            priority = Priority.HIGHEST
            flags = emptySet<Flag>()
            if (flags == null) {
                throw NullPointerException("Null flags")
            }
            else {
                map.put(priority, SchedulerConfigEntry(1000, 86400000, flags))
                priority = Priority.VERY_LOW
                if (emptySet<Flag>() == null) {
                    throw NullPointerException("Null flags")
                }
                else {
                    flags=setOf(Flag.DEVICE_IDLE)
                    if (flags == null) {
                        throw NullPointerException("Null flags")
                    }
                    else {
                        map.put(priority, SchedulerConfigEntry(86400000, 86400000, flags))
                        // Priority has DEFAULT, VERY_LOW and HIGHEST. All three must be in the map
                        // or construction fails.
                        if (map.keys.size < Priority.values().size) {
                            throw IllegalStateException("Not all priorities have been configured")
                        }
                        else {
                            return SchedulerFactory(clock, map)
                        }
                    }
                }
            }
        }
    }

    /**
     * Collapses a block of frames that repeats back to back, keeping at most 10 copies of it.
     * Returns the input array itself when nothing was dropped. Example: a 2-frame cycle repeated
     * 12 times (24 frames) keeps 10 blocks, 20 frames.
     */
    override fun collapseRepeatedFrames(elements: Array<StackTraceElement?>): Array<StackTraceElement?> {
        val visitedLocations = HashMap<StackTraceElement?, Int>()
        val output = arrayOfNulls<StackTraceElement>(elements.size)
        var outputIndex = 0
        var repeatCount = 1
        var i = 0

        while (i < elements.size) {
            var isRepeatedFrame = false
            var incrementIndex = i
            val currentFrame = elements[i]
            val visitedFrameIndex = visitedLocations[currentFrame]

            if (visitedFrameIndex != null) {
                // The candidate block runs from the frame's last seen index up to i. It must fit
                // in the remaining frames and match frame by frame.
                val frameDiff = i - visitedFrameIndex

                if (i + frameDiff <= elements.size) {
                    isRepeatedFrame = true

                    for (j in 0 until frameDiff) {
                        if (elements[visitedFrameIndex + j] != elements[i + j]) {
                            isRepeatedFrame = false
                            break
                        }
                    }
                    if (isRepeatedFrame) {
                        incrementIndex = i + frameDiff - 1 // last index of the repeated block
                    }
                }
            }
            if (isRepeatedFrame) {
                // Blocks past the tenth are skipped without output. A non-repeated frame resets
                // the count.
                if (repeatCount < 10) {
                    val copyRange = incrementIndex + 1 - i
                    System.arraycopy(elements, i, output, outputIndex, copyRange)
                    outputIndex += copyRange
                    repeatCount += 1
                }
            } else {

                output[outputIndex] = elements[i]
                outputIndex += 1
                repeatCount = 1
            }
            // Records where this frame was last seen, so the next repeat measures its distance
            // from here.
            visitedLocations[currentFrame] = i
            i = incrementIndex + 1
        }

        val resultFrames = output.copyOfRange(0, outputIndex)
        return if (outputIndex < elements.size) resultFrames else elements
    }
    companion object{
        var sharedInstance: FeatureHandler? = null
    }
}
