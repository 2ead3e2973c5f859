/*
 * Supplies the concrete parts Room needs for WT: an open helper that checks the schema identity
 * hash and runs VideoDatabaseDelegate, an invalidation tracker for v_pi and v_pm, a wipe of both
 * tables, and lazily made DAOs. Static accessors expose RoomDatabase's protected callback list and
 * database field to code outside the class.
 */
package app.vdata;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;

import unnamed.VideoDatabaseDelegate;

/** Room implementation of WT (playlists), written the way Room's generated code is; schema in VideoDatabaseDelegate. */
public final class WT_Impl extends WT {
    private volatile PlaylistItemDao playlistDao;
    private volatile PlaylistMediaRefDao pmDao;

    @SuppressWarnings("unchecked")
    public static List<RoomDatabase.Callback> getCallbacks(WT_Impl db) {
        // All three accessors return the same mCallbacks list; the double cast only changes its
        // static type.
        return (List<RoomDatabase.Callback>) (List<?>) db.mCallbacks;
    }

    @SuppressWarnings("unchecked")
    public static List<RoomDatabase.Callback> getCallbacksForOpen(WT_Impl db) {
        return (List<RoomDatabase.Callback>) (List<?>) db.mCallbacks;
    }

    @SuppressWarnings("unchecked")
    public static List<RoomDatabase.Callback> getCallbacksForClear(WT_Impl db) {
        return (List<RoomDatabase.Callback>) (List<?>) db.mCallbacks;
    }

    public static void setDatabase(WT_Impl db, SupportSQLiteDatabase database) {
        db.mDatabase = database;
    }

    @Override
    public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        super.internalInitInvalidationTracker(db);
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // This value is passed as both the identity hash and the legacy hash. An existing file
        // whose stored hash matches neither fails to open, so this value must change whenever the
        // schema changes.
        String hash = "674c17f11dada16bee20249d0634f619";
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(new RoomOpenHelper(config, new VideoDatabaseDelegate(this), hash, hash))
                .build();
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // With no shadow tables or views, observers are told only of writes to these two tables.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "v_pi", "v_pm");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Both deletes share one transaction, so either both tables are emptied or neither is.
            db.execSQL("DELETE FROM `v_pi`");
            db.execSQL("DELETE FROM `v_pm`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after the transaction ends and moves the WAL into the main file.
            // VACUUM then shrinks the file, and it runs only outside a transaction because SQLite
            // refuses VACUUM inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) db.execSQL("VACUUM");
        }
    }

    @Override
    public PlaylistItemDao playlistDao() {
        // The volatile field lets later calls skip the lock, and the check under the lock means
        // every caller gets the same DAO.
        if (playlistDao != null) return playlistDao;
        synchronized (this) {
            if (playlistDao == null) playlistDao = new PlaylistItemDao(this);
            return playlistDao;
        }
    }

    @Override
    public PlaylistMediaRefDao pmDao() {
        if (pmDao != null) return pmDao;
        synchronized (this) {
            if (pmDao == null) pmDao = new PlaylistMediaRefDao(this);
            return pmDao;
        }
    }
}
