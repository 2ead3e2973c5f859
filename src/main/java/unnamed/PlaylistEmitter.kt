package unnamed

import app.error.ConnectionException
import app.playlist.model.PlaylistMediaRef

/**
 * Kind 0 runs processRecord on the existing links and emits mediaId. Any other kind adds the media
 * to the playlist and emits a PlaylistAddResult.
 */
internal class PlaylistEmitter(
    private val playlistId: Int,
    private val mediaId: Long,
    private val kind: Int
) : EmitterSource<Any> {
    override fun subscribe(emitter: Emitter<Any>) {
        if (kind == 0) {
            try {
                val context = appContext
                if (context == null) throw RuntimeException("a null context?")
                AppUtils.initDatabase(context)
                DisplayUtils.cacheScreenSize(context)
                // Playlist DAO reads are serialized on the AppUtils class lock.
                val records = synchronized(AppUtils::class.java) {
                    AppUtils.database!!.playlistDao().findRecords(playlistId, mediaId)
                }
                if (!records.isEmpty()) {
                    for (info in records) {
                        AppUtils.processRecord(info)
                    }
                }
                emitter.onNext(mediaId)
                emitter.onComplete()
            } catch (err: Throwable) {
                emitter.onError(err)
            }
        } else {
            try {
                val context = appContext
                if (context == null) throw RuntimeException("error?")
                AppUtils.initDatabase(context)
                DisplayUtils.cacheScreenSize(context)
                val records = synchronized(AppUtils::class.java) {
                    AppUtils.database!!.playlistDao().findRecords(playlistId, mediaId)
                }
                if (!records.isEmpty()) {
                    // A link that already exists fails the add instead of creating a second row.
                    throw ConnectionException("video already in playlist!")
                }
                val info = PlaylistMediaRef()
                info.setMediaID(mediaId)
                info.setPlaylistID(playlistId)
                val rowId = AppUtils.insertRecord(info)
                // A row id of 0 or less is treated as a failed insert.
                if (rowId <= 0L) throw RuntimeException("video add to playlist failed!")
                val insertedItem = PlaylistAddResult()
                insertedItem.playlistId = playlistId
                emitter.onNext(insertedItem)
                emitter.onComplete()
            } catch (err: Throwable) {
                emitter.onError(err)
            }
        }
    }
}
