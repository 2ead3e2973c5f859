/*
 * Reads playlist rows of v_pi, and through PlaylistMediaRefDao's shared query helper, reads the
 * v_pm rows that link one video to one playlist. Each finder acquires a RoomSQLiteQuery, binds its
 * arguments by 1-based index and hands it to query. query maps every cursor row into a fresh
 * object, then closes the cursor and releases the statement. The three public adapters are built
 * once here and reused for every write.
 */
package app.vdata;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;

import app.playlist.model.PlaylistItem;
import app.playlist.model.PlaylistMediaRef;
import unnamed.EntityWriteAdapter;
import unnamed.MultiEntityInsertionAdapter;

/** DAO of v_pi (the user's playlists); callers run the adapters in their own transaction on db. */
@SuppressWarnings("unchecked")
public final class PlaylistItemDao {
    public final RoomDatabase db;
    public final EntityInsertionAdapter<PlaylistItem> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<PlaylistItem> deletionAdapter;
    public final EntityDeletionOrUpdateAdapter<PlaylistItem> updateAdapter;

    public PlaylistItemDao(RoomDatabase db) {
        this.db = db;
        insertionAdapter = new MultiEntityInsertionAdapter(db, 4);
        deletionAdapter = new EntityWriteAdapter(db, 17);
        updateAdapter = new EntityWriteAdapter(db, 18);
    }

    public ArrayList<PlaylistItem> getAllPlaylists() {
        // Rows come back in ascending id order; an empty table gives an empty list, never null.
        return query(RoomSQLiteQuery.acquire("SELECT * FROM v_pi ORDER BY id asc", 0));
    }

    public ArrayList<PlaylistItem> findById(int id) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM v_pi where id = ?", 1);
        statement.bindLong(1, id);
        return query(statement);
    }

    public ArrayList<PlaylistItem> findByName(String name) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM v_pi where name = ?", 1);
        // A null name binds SQL NULL, and name = NULL matches no row in SQLite, so the result is
        // then empty.
        if (name == null) statement.bindNull(1); else statement.bindString(1, name);
        return query(statement);
    }

    /** The v_pm rows linking this video to this playlist. */
    public ArrayList<PlaylistMediaRef> findRecords(int playlistId, long mediaId) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM v_pm where playlistID = ? and mediaID = ?", 2);
        statement.bindLong(1, playlistId);
        statement.bindLong(2, mediaId);
        return PlaylistMediaRefDao.query(db, statement);
    }

    private ArrayList<PlaylistItem> query(RoomSQLiteQuery statement) {
        // Fails fast if called from inside a suspending Room transaction.
        db.assertNotSuspendingTransaction();
        Cursor c = DBUtil.query(db, statement, false, null);
        try {
            // getCount sizes the list up front. Only id and name are copied, and a missing column
            // throws from getColumnIndexOrThrow.
            ArrayList<PlaylistItem> result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                PlaylistItem item = new PlaylistItem();
                item.setId(c.getInt(c.getColumnIndexOrThrow("id")));
                item.setName(c.getString(c.getColumnIndexOrThrow("name")));
                result.add(item);
            }
            return result;
        } finally {
            // Runs on success and on exception alike. release returns the statement to Room's
            // pool, so the statement must not be used afterwards.
            c.close();
            statement.release();
        }
    }
}
