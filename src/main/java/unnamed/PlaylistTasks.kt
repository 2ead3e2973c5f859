/*
 * Emitter sources for playlist edits. Each subscribe calls playlistContext first, does its work
 * synchronously, then emits one id and completes. Every Throwable, a context failure included,
 * goes to onError instead. MediaRemovedConsumer passes a removed video to the presenter's view.
 */
package unnamed

import android.content.Context
import app.error.ConnectionException
import app.playlist.model.PlaylistMediaRef
import io.reactivex.rxjava3.functions.Consumer

/** Opens the playlist databases (both helpers) and hands back the context. */
private fun playlistContext(): Context {
    // Throws when getAppContext gives null; the sources catch this and report it through onError.
    val context = getAppContext() ?: throw RuntimeException("a null context for playlist?")
    AppUtils.initDatabase(context)
    PlaylistDao.init(context)
    return context
}

/**
 * Work on one whole playlist. Kind 5 deletes it: first its video rows in v_pm, then the playlist
 * row; emits the playlist's id. The built-in Favorite (no row) only loses its videos.
 */
class PlaylistTask(private val playlistId: Int, private val kind: Int) : EmitterSource<Any> {
    override fun subscribe(emitter: Emitter<Any>) {
        try {
            playlistContext()
            // Checked after the databases are opened; any kind other than 5 ends in onError.
            if (kind != 5) throw IllegalArgumentException("unknown playlist task $kind")
            // No transaction spans this loop and the next, so if a playlist delete fails, the
            // video rows already handled stay handled.
            for (ref in AppUtils.queryRecords(playlistId)) AppUtils.processRecord(ref)
            for (playlist in PlaylistDao.getListById(playlistId)) {
                // Zero rows removed counts as failure; when the id has several rows, each delete
                // must remove at least one.
                if (PlaylistDao.delete(playlist) <= 0) throw RuntimeException("delete playlist $playlistId failed?")
            }
            emitter.onNext(playlistId)
            emitter.onComplete()
        } catch (e: Throwable) {
            emitter.onError(e)
        }
    }
}

/** Adds one video to one playlist; emits the playlist's id. A video already in it is an error. */
class AddToPlaylistSource(private val playlistId: Int, private val mediaId: Long, private val mode: Int) :
    EmitterSource<Any> {
    override fun subscribe(emitter: Emitter<Any>) {
        try {
            playlistContext()
            // A database still null after setup goes to onError rather than crashing.
            val db = AppUtils.database ?: throw RuntimeException("no playlist database?")
            // A single existing row for the pair rejects the add, with a ConnectionException
            // rather than the RuntimeException of the other failures.
            if (db.playlistDao().findRecords(playlistId, mediaId).isNotEmpty()) {
                throw ConnectionException("video $mediaId already in playlist $playlistId")
            }
            val ref = PlaylistMediaRef()
            ref.playlistID = playlistId
            ref.mediaID = mediaId
            if (AppUtils.insertRecord(ref) <= 0) throw RuntimeException("add video to playlist failed?")
            emitter.onNext(playlistId)
            emitter.onComplete()
        } catch (e: Throwable) {
            emitter.onError(e)
        }
    }
}

/** Removes one video from one playlist (every row of the pair); emits the video's id. */
class PlaylistMediaRemoveTask(private val playlistId: Int, private val mediaId: Long, private val mode: Int) :
    EmitterSource<Any> {
    override fun subscribe(emitter: Emitter<Any>) {
        try {
            playlistContext()
            val db = AppUtils.database ?: throw RuntimeException("no playlist database?")
            val refs = db.playlistDao().findRecords(playlistId, mediaId)
            if (refs.isEmpty()) throw RuntimeException("video $mediaId is not in playlist $playlistId")
            for (ref in refs) AppUtils.processRecord(ref)
            // Emits mediaId, while the other two sources emit playlistId.
            emitter.onNext(mediaId)
            emitter.onComplete()
        } catch (e: Throwable) {
            emitter.onError(e)
        }
    }
}

/** A video removed from a playlist: the page drops its row (onVideoRemoved). */
class MediaRemovedConsumer(
    @JvmField val presenter: PresenterBase, @JvmField val playlistId: Int, @JvmField val mediaId: Long
) : Consumer<Any> {
    /**
     * t is ignored; a null view skips the call, but a view of another type throws on the cast.
     */
    override fun accept(t: Any) {
        (presenter.view as FileChangeListener?)?.onVideoRemoved(playlistId, mediaId)
    }
}
