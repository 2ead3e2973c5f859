/*
 * Acts both as an RxJava mapping function and as an emitter source, and the integer kind given at
 * construction picks the behaviour. As a source, kind 17 emits one list of copied, deselected and
 * refreshed videos from the MediaLibrary snapshot and then completes; every other kind does the
 * same for audios, and any failure goes to onError. As a function, some kinds cast the input and
 * return a chained request whose response ZipCombiner or MultiModeAdapter maps together with the
 * input. Other kinds transform a bean or library synchronously. Kinds 16 and 18 store the incoming
 * library in MediaLibrary before filtering it.
 */
package unnamed

import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig.Flag
import com.google.android.gms.ads.rewarded.RewardItem
import org.json.JSONObject

/**
 * kind selects the behaviour of subscribe and apply (the Crashlytics, datatransport and ad-reward
 * roles are parked in FeatureHandlerInternals.kt).
 */
class FeatureHandler(
    val kind: Int
) : io.reactivex.rxjava3.functions.Function<Any, Any>, EmitterSource<Any> {
    override fun subscribe(emitter: Emitter<Any>) {
        // Only 17 selects the video branch; every other value, including kinds that apply uses,
        // emits audios.
        when (this.kind) {
            17 -> {
                try {
                    if (getAppContext() != null) {
                        val videos = ArrayList<MediaItem5>()
                        // Only the read of the reference happens under MediaLibrary.lock; the loop
                        // below runs after the lock is released.
                        val videoFolderData = synchronized(MediaLibrary.lock) {
                            MediaLibrary.videoFolderData
                        }
                        // Missing folder data gives an empty list, so the emitter still sends one
                        // empty list and completes.
                        val copyOfItems = videoFolderData?.videos ?: ArrayList<MediaItem5>()
                        for (moo in copyOfItems as List<MediaItem5>) {
                            // Keeps items with rotation 0 whose data path
                            // AbstractEncoder.isInvalidFilePath does not reject; each kept item is
                            // added as a modified copy.
                            if (moo.rotation == 0 && !AbstractEncoder.isInvalidFilePath(moo.data)) {
                                val copy = moo.copy()
                                copy.uiIsSelect = false
                                // The copy's source path is set to its data path before refresh is
                                // called.
                                copy.getSource().path = copy.data
                                copy.getSource().refresh()
                                videos.add(copy)
                            }
                        }
                        emitter.onNext(videos)
                        emitter.onComplete()
                    }
                    else throw RuntimeException("error?")
                }catch (th: Throwable){
                    // A null app context also lands here through the RuntimeException thrown
                    // above, so subscribers get onError and no onNext.
                    emitter.onError(th)
                }
            }
            else -> {
                try {
                    if (getAppContext() != null) {
                        val audios = ArrayList<MediaItem2>()
                        val audioLibrary: AudioLibrary? = synchronized(MediaLibrary.lock) {
                            MediaLibrary.audioLibrary
                        }

                        val allAudio = audioLibrary?.audios ?: ArrayList<MediaItem2>()
                        for (audio in allAudio) {
                            // Same filter as the video branch, with displayType 0 in place of
                            // rotation 0.
                            if (audio.displayType == 0 && !AbstractEncoder.isInvalidFilePath( audio.path))  {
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

    override fun apply(input: Any): Any {
        return when (this.kind) {
            0 -> {
                // Kind 0 builds a GraphQL query for the media with this xid, sending the bearer
                // token; the two identical field blocks fill the Video and Live fragments, and the
                // empty third argument adds nothing after the xid.
                val bean = input as DailymotionBean
                val auth_header_value = "Bearer ${bean.token}"
                val videoFields = "description\n      geoblockedCountries {\n        allowed\n      }\n      xid"
                val mediaFields = "description\n      geoblockedCountries {\n        allowed\n      }\n      xid"
                val mediaFragment = String.format("... on Video {\n      %s\n      stats {\n        likes {\n          total\n        }\n        views {\n          total\n        }\n      }\n    }\n    ... on Live {\n      %s\n      audienceCount\n      isOnAir\n    }", videoFields, mediaFields)
                val query_body = String.format("{\n  %s(xid: \"%s\"%s) {\n    %s\n  }\n}", "media", bean.xid, "", mediaFragment)
                // ZipCombiner mode 0 maps the response together with the bean.
                DailymotionService.getInstance().api().query(ApiEndpoints.graphql, auth_header_value, StringBuilderUtils.singletonMap("query", query_body)).map(ZipCombiner(bean, 0))
            }
            1 -> {
                val bean = input as DailymotionBean
                // Kind 1 looks up the bean's embedId and maps the result with ZipCombiner mode 2;
                // kind 9 below makes the same call with mode 4.
                DailymotionService.getInstance().api().fetchById(bean.embedId).map(ZipCombiner(bean, 2))
            }
            2 -> {
                val bean = input as DailymotionBean
                // Kind 2 runs synchronously: null or empty videos throw before any thumbnail or
                // cache work is done.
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
                    // Null urls are replaced inside the bean's own thumbnail objects, so this loop
                    // changes the input.
                    if (next.url == null) {
                        next.url = ""
                    }
                    finalThumbnail = next.url ?: ii
                    if (!MediaUtils.isEmpty(finalThumbnail) && next.width >= 300) {
                        break
                    }
                    else {
                        // A rejected candidate resets the value to ii. For example, urls with
                        // widths 120 and 480 pick the 480 one, while widths 120 and 240 match
                        // nothing and fall to the last-item rule below.
                        finalThumbnail = ii
                    }
                }
                // If no thumbnail qualified, the last thumbnail's url is used whatever its width.
                if (MediaUtils.isEmpty(finalThumbnail) && !thumbnails.isEmpty()) {
                    val obj = thumbnails.last()
                    if (obj.url == null) {
                        obj.url = ""
                    }
                    finalThumbnail = obj.url ?: ii
                }
                // A null info throws only after the thumbnail list has already been changed.
                val info = bean.info ?: throw RuntimeException("Dailymotion use a null info?")

                info.thumbnail = finalThumbnail
                info.videos = ArrayList( videos )
                info.urlOrigin = bean.id
                // Expired entries are purged first; the new entry is stored under the MD5 of
                // bean.id, holds the info, the raw id as its key and the current time.
                EntryCache.removeExpired()
                val md5 = MediaUtils.md5(bean.id)
                val entry = CacheEntry()
                entry.value = info
                entry.timestamp=System.currentTimeMillis()
                entry.key=bean.id
                EntryCache.putEntry(md5, entry)

                info
            }
            3 -> {
                val bean = input as DailymotionBean
                // Kind 3 fills the video URL format with videoId and sends the token and an app
                // parameter; ZipCombiner mode 3 maps the reply.
                DailymotionService.getInstance().api().fetchPlayUrl(String.format( ApiEndpoints.videoUrlFormat, bean.videoId), bean.token, StringBuilderUtils.singletonMap("app", "com.dailymotion.neon")).map(ZipCombiner(bean, 3))
            }
            5 -> {
                val library = input as AudioLibrary
                // Kind 5 copies the audio list via CacheTypes.copyAudioList with flag true and
                // passes the same folders reference into the new AudioLibrary.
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
                // Kind 7 returns the first video's url, throwing when the list or that url is
                // empty.
                val streamUrl = items.first().url
                if (MediaUtils.isEmpty(streamUrl)) {
                    throw RuntimeException("empty play url?")
                } else {
                    streamUrl
                }
            }
            8 -> {
                val text = input as String
                // Kind 8 runs a non-live search for the text, page 1.
                VideoRepository.getInstance().searchNonLive(1, text)
            }
            9 -> {
                val bean = input as DailymotionBean
                DailymotionService.getInstance().api().fetchById(bean.embedId).map(ZipCombiner(bean, 4))
            }
            16 -> {
                val folderData = input as VideoFolderData
                // Kind 16 stores the folder data, then applies the same copy and deselect as the
                // subscribe source, but without the file-path check.
                MediaLibrary.storeVideos(folderData)
                val videos = ArrayList<MediaItem5>()
                for (bean in folderData.videos as List<MediaItem5>){
                    if (bean.rotation == 0) {
                        val new = bean.copy()
                        new.uiIsSelect = false
                        new.getSource().path = new.data
                        new.getSource().refresh()
                        videos.add(new)
                    }
                }
                videos
            }
            18 -> {
                val library = input as AudioLibrary
                // Kind 18 stores the library, then keeps copies of displayType 0 items, like the
                // audio source but without the path check.
                MediaLibrary.storeAudios(library)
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

                // Kind 22 copies the video list with flag true and reuses the same folders
                // reference.
                VideoFolderData(
                    CacheTypes.copyVideoList( folderData.videos, true ),
                    folderData.folders
                )
            }
            else->{
                // Every kind not matched above must receive TransformData; its url is fetched and
                // MultiModeAdapter maps the result.
                val data = input as TransformData
                VideoRepository.getInstance().fetchByUrl(data.url).map(MultiModeAdapter(data))
            }
        }
    }

    companion object{
        var sharedInstance: FeatureHandler? = null
    }
}
