/*
 * Supplies what Room needs to open browser.db. The open helper delegates its schema work to
 * BrowserDatabaseDelegate, the invalidation tracker watches both tables, clearAllTables empties
 * them, and each DAO is built lazily once. Static accessors let code holding an SN_Impl read the
 * protected callback list and set the current database. These accessors do the work that
 * DownloadDatabase_Impl does inline in its onOpen.
 */
package app.browser2;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;

import unnamed.BrowserDatabaseDelegate;

/** Room implementation of SN, written the way Room's generated code is; schema in BrowserDatabaseDelegate. */
public final class SN_Impl extends SN {
    private volatile BrowserHistoryDao historyDao;
    private volatile BrowserBookmarkDao bookmarkDao;

    /**
     * All three accessors return the same callback list through an unchecked cast. The list can be
     * null when no callbacks were registered.
     */
    @SuppressWarnings("unchecked")
    public static List<RoomDatabase.Callback> getCallbacks(SN_Impl db) {
        return (List<RoomDatabase.Callback>) (List<?>) db.mCallbacks;
    }

    @SuppressWarnings("unchecked")
    public static List<RoomDatabase.Callback> getCallbacksForCreate(SN_Impl db) {
        return (List<RoomDatabase.Callback>) (List<?>) db.mCallbacks;
    }

    @SuppressWarnings("unchecked")
    public static List<RoomDatabase.Callback> getCallbacksForClear(SN_Impl db) {
        return (List<RoomDatabase.Callback>) (List<?>) db.mCallbacks;
    }

    /**
     * Records database as Room's open database, the same assignment DownloadDatabase_Impl makes in
     * onOpen.
     */
    public static void setDatabase(SN_Impl db, SupportSQLiteDatabase database) {
        db.mDatabase = database;
    }

    /**
     * Overridden only to widen the method to public. The work stays in RoomDatabase.
     */
    @Override
    public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        super.internalInitInvalidationTracker(db);
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The same hash is passed as both identity and legacy hash. RoomOpenHelper compares it
        // with the hash stored in the file, and a mismatch makes opening fail.
        String hash = "274a4233d28ff1ad0e4085a40f1bc32d";
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(new RoomOpenHelper(config, new BrowserDatabaseDelegate(this), hash, hash))
                .build();
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only the two real tables are watched, with no shadow tables or views. A write to either
        // table notifies its observers.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "t_browser_history", "t_browser_bookmark");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, even though the builder allows main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so a failure rolls back both and neither table
            // is half-cleared.
            super.beginTransaction();
            db.execSQL("DELETE FROM `t_browser_history`");
            db.execSQL("DELETE FROM `t_browser_bookmark`");
            super.setTransactionSuccessful();
        } finally {
            // The checkpoint and VACUUM run even after a failed delete. VACUUM is skipped while an
            // outer transaction is still open, because SQLite refuses it inside one.
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) db.execSQL("VACUUM");
        }
    }

    @Override
    public BrowserHistoryDao historyDao() {
        // The fast path reads the volatile field without locking. The second check under the lock
        // ensures only one DAO is ever built per database.
        if (historyDao != null) return historyDao;
        synchronized (this) {
            if (historyDao == null) historyDao = new BrowserHistoryDao(this);
            return historyDao;
        }
    }

    @Override
    public BrowserBookmarkDao bookmarkDao() {
        if (bookmarkDao != null) return bookmarkDao;
        synchronized (this) {
            if (bookmarkDao == null) bookmarkDao = new BrowserBookmarkDao(this);
            return bookmarkDao;
        }
    }
}
