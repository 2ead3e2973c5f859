/*
 * Reads rows of v_pm, each linking a playlistID to a mediaID, and maps them to PlaylistMediaRef
 * objects. The static query helper is package-private, so PlaylistItemDao.findRecords reuses the
 * same mapping on the same database. The helper closes its cursor and releases the statement
 * whatever happens.
 */
package app.vdata;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;

import app.playlist.model.PlaylistMediaRef;
import unnamed.EntityWriteAdapter;
import unnamed.MultiEntityInsertionAdapter;

/** DAO of v_pm (video ids held by a playlist); callers run the adapters in their own transaction on db. */
@SuppressWarnings("unchecked")
public final class PlaylistMediaRefDao {
    public final RoomDatabase db;
    public final EntityInsertionAdapter<PlaylistMediaRef> insertionAdapter;
    /** Removes the row with the entity's id (EntityWriteAdapter kind 15). */
    public final EntityDeletionOrUpdateAdapter<PlaylistMediaRef> updateAdapter;

    public PlaylistMediaRefDao(RoomDatabase db) {
        this.db = db;
        insertionAdapter = new MultiEntityInsertionAdapter(db, 3);
        updateAdapter = new EntityWriteAdapter(db, 15);
    }

    public ArrayList<PlaylistMediaRef> getMediaByPlaylist(int playlistID) {
        // There is no ORDER BY, so rows come in whatever order SQLite returns them; a playlist
        // with no videos gives an empty list.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM v_pm where playlistID = ?", 1);
        statement.bindLong(1, playlistID);
        return query(db, statement);
    }

    /**
     * The caller hands over the statement: it is released here and must not be reused.
     */
    static ArrayList<PlaylistMediaRef> query(RoomDatabase db, RoomSQLiteQuery statement) {
        db.assertNotSuspendingTransaction();
        Cursor c = DBUtil.query(db, statement, false, null);
        try {
            ArrayList<PlaylistMediaRef> result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                PlaylistMediaRef ref = new PlaylistMediaRef();
                // mediaID is read as a long while id and playlistID are ints, matching the
                // setters' types.
                ref.setId(c.getInt(c.getColumnIndexOrThrow("id")));
                ref.setPlaylistID(c.getInt(c.getColumnIndexOrThrow("playlistID")));
                ref.setMediaID(c.getLong(c.getColumnIndexOrThrow("mediaID")));
                result.add(ref);
            }
            return result;
        } finally {
            c.close();
            statement.release();
        }
    }
}
