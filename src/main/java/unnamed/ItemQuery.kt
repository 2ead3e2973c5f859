/*
 * Builds the list on the subscribing thread. It initialises the database, reads the playlist's
 * rows, sorts them, indexes the store's videos by mediaId and keeps the rows whose id is still in
 * that index. It then emits the list once and completes. Any throwable on the way goes to onError,
 * and onComplete is not reached.
 */
package unnamed

import java.util.Collections
import unnamed.RowComparator as SortingComparator

/**
 * Emits the videos of one playlist (ArrayList<MediaItem5>) in the playlist's order: its rows of
 * v_pm, matched against the videos of the media store by id. A video that left the store is
 * skipped. throttled waits 500 ms before emitting, as the folder loader does, so a spinner shows.
 */
class ItemQuery(private val playlistId: Int, private val throttled: Boolean) : EmitterSource<Any> {
    override fun subscribe(emitter: Emitter<Any>) {
        try {
            val context = getAppContext() ?: throw RuntimeException("a null context for playlist?")
            AppUtils.initDatabase(context)
            val refs = AppUtils.queryRecords(playlistId)
            // The rows are sorted in place before matching, so the output order follows this
            // comparator, not the media store's order.
            Collections.sort(refs, SortingComparator(21))
            val videos = HashMap<Long, MediaItem5>()
            // If two videos share a mediaId, the later one wins.
            for (video in queryVideoList(context)) videos[video.mediaId] = video
            val list = ArrayList<MediaItem5>()
            for (ref in refs) {
                // Example: rows for ids 5, 9 and 7 with only 5 and 7 in the store give [5, 7]; two
                // rows with one id add the video twice.
                val video = videos[ref.mediaID] ?: continue
                list.add(video)
            }
            if (throttled) CommonUtils2.sleepQuietly(500L)
            emitter.onNext(list)
            emitter.onComplete()
        } catch (e: Throwable) {
            emitter.onError(e)
        }
    }
}
