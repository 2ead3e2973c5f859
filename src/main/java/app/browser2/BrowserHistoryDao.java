/*
 * Loads all browsing history from t_browser_history as BrowserHistory objects, newest time first,
 * and keeps the adapters used to insert and to delete or update rows. The DAO and its adapters
 * share one RoomDatabase. A read owns its statement and cursor from acquire to release. Adapter
 * calls depend on the caller for transactions.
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

import app.browser.BrowserHistory;
import unnamed.EntityWriteAdapter;
import unnamed.MultiEntityInsertionAdapter;

/** DAO of t_browser_history; callers run the adapters inside their own transaction on primaryValue. */
@SuppressWarnings("unchecked")
public final class BrowserHistoryDao {
    public final RoomDatabase primaryValue;
    public final EntityInsertionAdapter<BrowserHistory> secondValue;
    public final EntityDeletionOrUpdateAdapter<BrowserHistory> deletionAdapter;

    public BrowserHistoryDao(RoomDatabase db) {
        primaryValue = db;
        // Uses the same adapter classes as the bookmark DAO, with 0 as the second argument instead
        // of 1 and 2.
        secondValue = new MultiEntityInsertionAdapter(db, 0);
        deletionAdapter = new EntityWriteAdapter(db, 0);
    }

    public List<BrowserHistory> queryAllHistory() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM t_browser_history ORDER BY time DESC", 0);
        // Fails fast if reached inside a suspending transaction, where this blocking cursor read
        // is not allowed.
        primaryValue.assertNotSuspendingTransaction();
        Cursor c = DBUtil.query(primaryValue, statement, false, null);
        try {
            // Pre-sized from the cursor's count, so the list never needs to grow. No rows gives an
            // empty list.
            ArrayList<BrowserHistory> result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                BrowserHistory item = new BrowserHistory();
                // A renamed or missing column makes getColumnIndexOrThrow throw instead of
                // silently reading the wrong field.
                item.setId(c.getLong(c.getColumnIndexOrThrow("id")));
                item.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
                item.setUrl(c.getString(c.getColumnIndexOrThrow("url")));
                item.setHostUrl(c.getString(c.getColumnIndexOrThrow("hostUrl")));
                item.setTime(c.getLong(c.getColumnIndexOrThrow("time")));
                result.add(item);
            }
            return result;
        } finally {
            // The finally block frees both resources whether the loop completes or throws, so the
            // statement can be reused from Room's pool.
            c.close();
            statement.release();
        }
    }
}
