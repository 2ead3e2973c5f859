package unnamed

import android.content.Context
import app.playlist.model.PlaylistItem
import app.vdata.WT

/**
 * The user's playlists (v_pi) in the WT database. Writes run in a transaction under the WT class
 * lock. The built-in "Favorite" playlist (id [FAVORITE_ID]) has no row here.
 */
object PlaylistDao {
    const val FAVORITE_ID = -888
    private var database: WT? = null

    @JvmStatic
    fun init(context: Context) {
        synchronized(WT::class.java) {
            if (database == null) database = WT.getInstance(context)
        }
    }

    private fun db(): WT = database ?: throw IllegalStateException("PlaylistDao.init was not called")

    @JvmStatic
    fun findByName(name: String?): ArrayList<PlaylistItem> = synchronized(WT::class.java) { db().playlistDao().findByName(name) }

    @JvmStatic
    fun getListById(id: Int): ArrayList<PlaylistItem> = synchronized(WT::class.java) { db().playlistDao().findById(id) }

    @JvmStatic
    fun getAll(): ArrayList<PlaylistItem> = synchronized(WT::class.java) { db().playlistDao().allPlaylists }

    /** Returns the new row id. */
    @JvmStatic
    fun insert(item: PlaylistItem): Long = write { db().playlistDao().insertionAdapter.insertAndReturnId(item) }

    /** Renames the row with the item's id; returns the number of rows changed. */
    @JvmStatic
    fun update(item: PlaylistItem): Int = write { db().playlistDao().updateAdapter.handle(item) }

    /** Deletes the row with the item's id; returns the number of rows removed. */
    @JvmStatic
    fun delete(item: PlaylistItem): Int = write { db().playlistDao().deletionAdapter.handle(item) }

    private fun <T> write(block: () -> T): T = synchronized(WT::class.java) {
        val room = db()
        room.assertNotSuspendingTransaction()
        room.beginTransaction()
        try {
            val result = block()
            room.setTransactionSuccessful()
            result
        } finally {
            room.endTransaction()
        }
    }
}
