/*
 * Gives Room an open helper whose delegate creates, validates and drops t_download. Both the
 * CREATE statement and the expected schema are built from the one COLUMNS table, so they can't
 * disagree. A changed entry changes what is created and what is checked at the same time. The
 * class also clears the table and hands out one lazily built DownloadDao.
 */
package app.download.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

/** Room implementation of DownloadDatabase, written the way Room's generated code is. */
public final class DownloadDatabase_Impl extends DownloadDatabase {
    /**
     * Row order is column order. The first entry must stay id, which createAllTables writes by
     * hand as the autoincrement key and onValidateSchema gives primary key position 1. Every
     * INTEGER column becomes NOT NULL, and every TEXT column is nullable.
     */
    private static final String[][] COLUMNS = {
            {"id", "INTEGER"}, {"urlSrc", "TEXT"}, {"urlDd", "TEXT"}, {"urlThumb", "TEXT"}, {"title", "TEXT"},
            {"status", "TEXT"}, {"lengthAll", "INTEGER"}, {"lengthDd", "INTEGER"}, {"type", "INTEGER"},
            {"web", "TEXT"}, {"duration", "INTEGER"}, {"width", "INTEGER"}, {"height", "INTEGER"},
            {"timestamp", "INTEGER"}, {"isExactSize", "INTEGER"}, {"mimeType", "TEXT"}, {"quality", "TEXT"},
            {"path", "TEXT"}, {"extraInfo", "TEXT"}};
    /**
     * Stored in room_master_table when tables are created, and passed to RoomOpenHelper, which
     * compares the two on every open.
     */
    private static final String IDENTITY_HASH = "a61c2f3e0b7d4c5e8f9a1b2c3d4e5f60";

    private volatile DownloadDao downloadDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 1. RoomOpenHelper compares it with the version stored in the database
        // file to decide between create, open and migrate.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // id is written here already, so the loop adds only the remaining columns.
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `t_download` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL");
                // Starts at 1 to skip id. For example, entry 1 appends ", `urlSrc` TEXT" and entry
                // 6 appends ", `lengthAll` INTEGER NOT NULL".
                for (int i = 1; i < COLUMNS.length; i++) {
                    sql.append(", `").append(COLUMNS[i][0]).append("` ").append(COLUMNS[i][1]);
                    if (COLUMNS[i][1].equals("INTEGER")) sql.append(" NOT NULL");
                }
                db.execSQL(sql.append(")").toString());
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps exactly one hash row, however often this
                // runs.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `t_download`");
                // Callbacks are told after the drop that data was destroyed. mCallbacks is null
                // when none were registered, hence the check.
                if (mCallbacks != null) for (Callback cb : mCallbacks) cb.onDestructiveMigration(db);
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // RoomOpenHelper calls this after createAllTables, so callbacks see the new table.
                if (mCallbacks != null) for (Callback cb : mCallbacks) cb.onCreate(db);
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // These run before the callbacks: Room must know the open database and have change
                // tracking started before any callback queries.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) for (Callback cb : mCallbacks) cb.onOpen(db);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Clears Room's full-text-search sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The expected columns are rebuilt from COLUMNS using the same
                // INTEGER-means-NOT-NULL rule as createAllTables, and only index 0 is a primary
                // key.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(COLUMNS.length);
                for (int i = 0; i < COLUMNS.length; i++) {
                    boolean notNull = COLUMNS[i][1].equals("INTEGER");
                    // No default value is expected for any column.
                    columns.put(COLUMNS[i][0], new TableInfo.Column(COLUMNS[i][0], COLUMNS[i][1], notNull, i == 0 ? 1 : 0, null, TableInfo.CREATED_FROM_ENTITY));
                }
                // No foreign keys or indices are expected. TableInfo.read reports what the file
                // actually has.
                TableInfo expected = new TableInfo("t_download", columns, new HashSet<>(0), new HashSet<>(0));
                TableInfo found = TableInfo.read(db, "t_download");
                // Any difference in a column's name, type, nullability or key position fails
                // validation. For example, lengthDd found nullable fails, and the message prints
                // both schemas.
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_download(entity.DownloadInfo).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        // Wraps the delegate and hash in RoomOpenHelper, and lets the configured factory create
        // the helper for this database name.
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(new RoomOpenHelper(config, delegate, IDENTITY_HASH, IDENTITY_HASH))
                .build();
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // t_download is the only table watched, so only writes to it notify observers.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "t_download");
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread, then deletes every row inside one transaction.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `t_download`");
            super.setTransactionSuccessful();
        } finally {
            // The transaction is closed first. The WAL checkpoint and VACUUM then shrink the file,
            // and VACUUM only runs outside any enclosing transaction, where SQLite allows it.
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) db.execSQL("VACUUM");
        }
    }

    @Override
    public DownloadDao downloadDao() {
        // An unlocked read of the volatile field, then a locked second check, so only one DAO is
        // built.
        if (downloadDao != null) return downloadDao;
        synchronized (this) {
            if (downloadDao == null) downloadDao = new DownloadDao(this);
            return downloadDao;
        }
    }
}
