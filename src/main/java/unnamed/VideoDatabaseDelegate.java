/*
 * Room open-helper delegate for a version-1 schema with two tables: v_pi (id, optional name) and
 * v_pm (id, playlistID, mediaID). Room calls createAllTables on a new file and then onCreate,
 * onOpen on each open, dropAllTables on destructive migration, and onValidateSchema to compare
 * tables on disk with the expected layout. Each lifecycle hook notifies a callback list fetched
 * from the WT_Impl instance given to the constructor.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import app.vdata.WT_Impl;

public final class VideoDatabaseDelegate extends RoomOpenHelper.Delegate {

    public final WT_Impl database;

    public VideoDatabaseDelegate(WT_Impl wTDatabase) {
        // Passes schema version 1 to Room's base delegate.
        super(1);
        database = wTDatabase;
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Removes full-text-search sync triggers before any migration steps run.
        DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `v_pi` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT)");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `v_pm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlistID` INTEGER NOT NULL, `mediaID` INTEGER NOT NULL)");
        // Row id 42 of Room's master table holds the schema identity hash that Room checks when
        // the database is opened.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '674c17f11dada16bee20249d0634f619')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `v_pi`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `v_pm`");
        // Runs after both tables are dropped, so each registered callback can react to the
        // destructive migration; a null list skips this.
        List list = WT_Impl.getCallbacksForOpen(database);
        if (list != null) {
            for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                callback.onDestructiveMigration(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Runs after createAllTables on a new database and forwards onCreate to each callback, if
        // any are registered.
        List list = WT_Impl.getCallbacksForClear(database);
        if (list != null) {
            for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                callback.onCreate(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        // The connection is attached to the database first, then the invalidation tracker is set
        // up, and only then are callbacks notified.
        WT_Impl.setDatabase(database, supportSQLiteDatabase);
        database.internalInitInvalidationTracker(supportSQLiteDatabase);
        List list = WT_Impl.getCallbacks(database);
        if (list != null) {
            for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                callback.onOpen(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Expected v_pi layout: id is a non-null INTEGER at primary-key position 1, name is a
        // nullable TEXT outside the key, and no foreign keys or indices are expected.
        HashMap<String, TableInfo.Column> hashMap = new HashMap<>(2);
        hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        TableInfo tableInfo = new TableInfo("v_pi", hashMap, new HashSet<>(0), new HashSet<>(0));
        TableInfo read = TableInfo.read(supportSQLiteDatabase, "v_pi");
        // Any difference from the table read from disk returns an invalid result showing both
        // layouts, and v_pm is then not checked.
        if (!tableInfo.equals(read)) {
            return new RoomOpenHelper.ValidationResult(false, "v_pi(ae.VS).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
        }
        // playlistID and mediaID are non-null integers outside the primary key.
        HashMap<String, TableInfo.Column> pmColumns = new HashMap<>(3);
        pmColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        pmColumns.put("playlistID", new TableInfo.Column("playlistID", "INTEGER", true, 0, null, 1));
        pmColumns.put("mediaID", new TableInfo.Column("mediaID", "INTEGER", true, 0, null, 1));
        TableInfo pmInfo = new TableInfo("v_pm", pmColumns, new HashSet<>(0), new HashSet<>(0));
        TableInfo pmRead = TableInfo.read(supportSQLiteDatabase, "v_pm");
        if (!pmInfo.equals(pmRead)) {
            return new RoomOpenHelper.ValidationResult(false, "v_pm(ae.VR).\n Expected:\n" + pmInfo + "\n Found:\n" + pmRead);
        }
        // Reached only when both tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
    }

}
