/*
 * Room open-helper delegate for a version-1 database with two identically shaped tables, browsing
 * history and bookmarks. Room's open helper calls createAllTables and then onCreate for a fresh
 * file, onValidateSchema to check an existing file, dropAllTables on destructive migration, and
 * onOpen once the database is ready. The owning SN_Impl supplies the callback lists and receives
 * the opened database, so each hook does its own table work and then forwards to those callbacks.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.browser2.SN_Impl;

public final class BrowserDatabaseDelegate extends RoomOpenHelper.Delegate {
    /**
     * Object whose callback lists this delegate reads and whose database reference onOpen sets.
     */
    public final SN_Impl owner;

    public BrowserDatabaseDelegate(SN_Impl impl) {
        // Schema version 1, which Room's open helper compares with the file's stored version to
        // choose create, migrate or plain open.
        super(1);
        this.owner = impl;
    }

    @Override
    // androidx.room.RoomOpenHelper.Delegate
    public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Both tables share five columns: id autoincrements and time is required, while title, url
        // and hostUrl may be null.
        supportSQLiteDatabase.execSQL(
                "CREATE TABLE IF NOT EXISTS `t_browser_history` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`title` TEXT, " +
                        "`url` TEXT, " +
                        "`hostUrl` TEXT, " +
                        "`time` INTEGER NOT NULL)");
        supportSQLiteDatabase.execSQL(
                "CREATE TABLE IF NOT EXISTS `t_browser_bookmark` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`title` TEXT, " +
                        "`url` TEXT, " +
                        "`hostUrl` TEXT, " +
                        "`time` INTEGER NOT NULL)");
        // Room's bookkeeping table keeps one row, id 42, holding the schema identity hash that
        // Room checks on later opens; INSERT OR REPLACE keeps it to a single row.
        supportSQLiteDatabase.execSQL(
                "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        supportSQLiteDatabase.execSQL(
                "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '274a4233d28ff1ad0e4085a40f1bc32d')");
    }

    @Override
    // androidx.room.RoomOpenHelper.Delegate
    public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `t_browser_history`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `t_browser_bookmark`");
        // Callbacks run only after both tables are gone; a null list is skipped.
        List<RoomDatabase.Callback> callbacks = SN_Impl.getCallbacksForClear(this.owner);
        if (callbacks != null) {
            Iterator<RoomDatabase.Callback> it = callbacks.iterator();
            while (it.hasNext()) {
                it.next().onDestructiveMigration(supportSQLiteDatabase);
            }
        }
    }

    @Override
    // androidx.room.RoomOpenHelper.Delegate
    public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
        List callbacks = SN_Impl.getCallbacksForCreate(this.owner);
        if (callbacks != null) {
            Iterator it = callbacks.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onCreate(supportSQLiteDatabase);
            }
        }
    }

    @Override
    // androidx.room.RoomOpenHelper.Delegate
    public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        SN_Impl sn_Impl = this.owner;
        // The database is stored and the invalidation tracker initialised before any onOpen
        // callback runs, so callbacks already see a tracked, open database.
        SN_Impl.setDatabase(
                sn_Impl,
                supportSQLiteDatabase);
        sn_Impl.internalInitInvalidationTracker(
                supportSQLiteDatabase);
        List callbacks = SN_Impl.getCallbacks(
                sn_Impl);
        if (callbacks != null) {
            Iterator it = callbacks.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onOpen(supportSQLiteDatabase);
            }
        }
    }

    @Override
    // androidx.room.RoomOpenHelper.Delegate
    public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    @Override
    // androidx.room.RoomOpenHelper.Delegate
    public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Removes Room's full-text-search sync triggers before a migration; neither table here
        // uses full-text search, and onPostMigrate restores nothing.
        DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
    }

    @Override
    // androidx.room.RoomOpenHelper.Delegate
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Expected history layout: each Column gives name, SQL type, not-null flag and primary-key
        // position (1 for id, 0 for the rest), then no default value.
        HashMap hashMap = new HashMap(5);
        hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        hashMap.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        hashMap.put("hostUrl", new TableInfo.Column("hostUrl", "TEXT", false, 0, null, 1));
        hashMap.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        // No foreign keys or indices are expected, so the live table must have none for equals to
        // succeed.
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(0);
        TableInfo tableInfo = new TableInfo("t_browser_history", hashMap, hashSet, hashSet2);
        TableInfo tableInfoRead = TableInfo.read(
                supportSQLiteDatabase, "t_browser_history");
        // The first mismatching table ends validation with a message showing expected and found
        // layouts, and Room's helper treats the false result as an invalid schema.
        if (!tableInfo.equals(tableInfoRead)) {
            return new RoomOpenHelper.ValidationResult(
                    false,
                    "t_browser_history(g.BV).\n" +
                            " Expected:\n" +
                            tableInfo +
                            "\n" +
                            " Found:\n" +
                            tableInfoRead);
        }
        // Bookmarks get the same five-column check, reached only once history has matched.
        HashMap hashMap2 = new HashMap(5);
        hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap2.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        hashMap2.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        hashMap2.put("hostUrl", new TableInfo.Column("hostUrl", "TEXT", false, 0, null, 1));
        hashMap2.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        HashSet hashSet3 = new HashSet(0);
        HashSet hashSet4 = new HashSet(0);
        TableInfo tableInfo2 = new TableInfo("t_browser_bookmark", hashMap2, hashSet3, hashSet4);
        TableInfo tableInfoRead2 = TableInfo.read(
                supportSQLiteDatabase, "t_browser_bookmark");
        if (!tableInfo2.equals(tableInfoRead2)) {
            return new RoomOpenHelper.ValidationResult(false,
                    "t_browser_bookmark(g.BX).\n" +
                            " Expected:\n" +
                            tableInfo2 +
                            "\n" +
                            " Found:\n" +
                            tableInfoRead2);
        }
        // Valid only when both tables matched, so no message is given.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
