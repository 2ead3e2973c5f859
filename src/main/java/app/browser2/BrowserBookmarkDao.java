/*
 * Reads every row of t_browser_bookmark into BrowserBookmark objects, newest time first, and
 * exposes an insert adapter and a delete-or-update adapter for writing rows. All three fields
 * share one RoomDatabase. Reads run directly through a cursor that this class opens and closes.
 * Writes go through the adapters, with no locking of their own.
 */
package app.browser2;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

import app.browser.BrowserBookmark;
import unnamed.EntityWriteAdapter;
import unnamed.MultiEntityInsertionAdapter;

/** DAO of t_browser_bookmark; callers run the adapters inside their own transaction on source. */
@SuppressWarnings("unchecked")
public final class BrowserBookmarkDao {
    public final RoomDatabase source;
    public final EntityInsertionAdapter<BrowserBookmark> queue;
    public final EntityDeletionOrUpdateAdapter<BrowserBookmark> data;

    public BrowserBookmarkDao(RoomDatabase db) {
        source = db;
        // Both adapters use the shared classes that the other DAOs also use, and differ from them
        // only by this second argument.
        queue = new MultiEntityInsertionAdapter(db, 1);
        data = new EntityWriteAdapter(db, 2);
    }

    public List<BrowserBookmark> getBookmarks() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM t_browser_bookmark ORDER BY time DESC", 0);
        // Throws if this blocking read is called inside a suspending transaction.
        source.assertNotSuspendingTransaction();
        // With false and null, the cursor is not copied into memory first and no cancellation
        // signal is used.
        Cursor c = DBUtil.query(source, statement, false, null);
        try {
            // The list is sized to the row count, so an empty table yields an empty list and never
            // null.
            ArrayList<BrowserBookmark> result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                BrowserBookmark item = new BrowserBookmark();
                // Each column index is looked up by name, and getColumnIndexOrThrow throws
                // IllegalArgumentException if the table lacks that column.
                item.setId(c.getLong(c.getColumnIndexOrThrow("id")));
                item.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
                item.setUrl(c.getString(c.getColumnIndexOrThrow("url")));
                item.setHostUrl(c.getString(c.getColumnIndexOrThrow("hostUrl")));
                item.setTime(c.getLong(c.getColumnIndexOrThrow("time")));
                result.add(item);
            }
            return result;
        } finally {
            // Runs even when mapping a row throws, so the cursor is closed and the pooled
            // statement goes back to Room.
            c.close();
            statement.release();
        }
    }
}
