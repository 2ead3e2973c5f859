/*
 * Saves a playlist name as a one-shot emitter source. On subscribe it initialises the database and
 * DAO with the app context and rejects a name that is already in use. It then renames the first
 * playlist found for the id, or inserts a new item when the id matches none. Success emits the id
 * and completes, and any throwable goes to onError instead.
 */
package unnamed

import app.error.ValidationException
import app.playlist.model.PlaylistItem

class CreatePlaylistTask private constructor(var playlistId: Int, var playlistName: String) :
    EmitterSource<Any> {

    constructor() : this(0, "")

    // Every variant stores the same id and name.
    constructor(playlistId: Int, playlistName: String, variant: Int) : this(playlistId, playlistName)

    override fun subscribe(emitter: Emitter<Any>) {
        // The public vars are read once so the whole run uses one id and name.
        val id = playlistId
        val name = playlistName
        try {
            val context = ContextHolder.getAppContext() ?: throw RuntimeException("error?")
            AppUtils.initDatabase(context)
            PlaylistDao.init(context)
            var x = PlaylistDao.findByName(name)
            // Runs before the id lookup, so renaming a playlist to its current name also fails.
            if (x.isNotEmpty()) {
                throw ValidationException("Playlist ${name} already exist!")
            }
            val list = PlaylistDao.getListById(id)
            if (list.isEmpty()) {
                val item = PlaylistItem().apply {
                    this.name = name
                }
                if (PlaylistDao.insert(item) <= 0) {
                    throw RuntimeException("error?")
                }
            } else {
                val item = list[0].apply {
                    this.name = name
                }
                if (PlaylistDao.update(item) <= 0) {
                    throw RuntimeException("error?")
                }
            }

            // Emits the id that was passed in, not an id produced by the insert.
            emitter.onNext(id)
            emitter.onComplete()
        } catch (e: Throwable) {
            emitter.onError(e)
        }
    }
}
