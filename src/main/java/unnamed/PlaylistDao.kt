/*
 * Static front for the WT database's playlist DAO. init must run before any other call, since db()
 * throws IllegalStateException until then. Reads hold the WT class lock only for the DAO call;
 * insert, update and delete go through write. filterSystemLists and sortPlaylists work on lists
 * already loaded and never touch the database.
 */
package unnamed

import android.content.Context
import app.playlist.model.PlaylistItem
import app.vdata.WT

/**
 * The user's playlists (v_pi) in the WT database. Writes run in a transaction under the WT class
 * lock. The built-in "Favorite" playlist (id [FAVORITE_ID]) has no row here.
 */
object PlaylistDao {
    /**
     * Favorite is matched by this id, while the other built-in entry is matched by type 100.
     */
    const val FAVORITE_ID = -888
    private var database: WT? = null

    @JvmStatic
    fun init(context: Context) {
        synchronized(WT::class.java) {
            // Only the first init stores a database; later calls, even with another context, keep
            // it.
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

    /**
     * The user's own playlists: the built-in entries (Favorite, and the type-100 "new playlist"
     * row) are left out unless includeAll.
     */
    @JvmStatic
    fun filterSystemLists(records: MutableList<PlaylistItem>, includeAll: Boolean): MutableList<PlaylistItem> {
        if (includeAll) return records
        val result = ArrayList<PlaylistItem>()
        for (record in records) {
            // Example: for ids -888, 4 and 9 with types 0, 100 and 0, only id 9 is kept.
            if (record.id != FAVORITE_ID && record.type != 100) result.add(record)
        }
        return result
    }

    /**
     * The built-in entries first, in their order (the type-100 row only when includeAll), then the
     * user's playlists newest first (highest id first).
     */
    @JvmStatic
    fun sortPlaylists(records: MutableList<PlaylistItem>, includeAll: Boolean): MutableList<PlaylistItem> {
        val result = ArrayList<PlaylistItem>()
        val own = ArrayList<PlaylistItem>()
        for (record in records) {
            when {
                // Type is tested before id, so a type-100 row never lands in own, even when
                // includeAll is false and the row is dropped.
                record.type == 100 -> if (includeAll) result.add(record)
                record.id == FAVORITE_ID -> result.add(record)
                else -> own.add(record)
            }
        }
        // Descending by id: own ids 3, 9 and 5 come out as 9, 5, 3, placed after the built-in
        // rows.
        own.sortWith(Comparator { a, b -> b.id.compareTo(a.id) })
        result.addAll(own)
        return result
    }

    private fun <T> write(block: () -> T): T = synchronized(WT::class.java) {
        val room = db()
        room.assertNotSuspendingTransaction()
        room.beginTransaction()
        try {
            // setTransactionSuccessful runs only after block returns, so if block throws,
            // endTransaction in finally closes the transaction unmarked and its changes are rolled
            // back.
            val result = block()
            room.setTransactionSuccessful()
            result
        } finally {
            room.endTransaction()
        }
    }
}
