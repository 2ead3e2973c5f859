/*
 * Reads t_download rows into DownloadInfo and holds the adapters that write them. These are one
 * insert adapter, one adapter typed on the full DownloadInfo, and one update adapter per
 * partial-row class in app.download.model, each carrying the id plus the columns it changes. The
 * public read methods only acquire and bind a statement, then hand it to the private query method,
 * which runs it, maps every row and releases it. Everything shares the one RoomDatabase passed in.
 */
package app.download.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

import app.download.model.DownloadFile;
import app.download.model.DownloadLocation;
import app.download.model.DownloadProgress;
import app.download.model.DownloadSizeInfo;
import app.download.model.DownloadRecord;
import app.download.model.DownloadState;
import app.download.model.DownloadStatus;
import app.download.model.DownloadTitle;
import entity.DownloadInfo;
import unnamed.EntityWriteAdapter;
import unnamed.MultiEntityInsertionAdapter;

/**
 * DAO of t_download. Callers run the adapters inside their own transaction on {@link #database};
 * the kinds follow EntityWriteAdapter / MultiEntityInsertionAdapter.
 */
@SuppressWarnings("unchecked")
public final class DownloadDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<DownloadInfo> insertAdapter;
    /**
     * This adapter is typed on the whole DownloadInfo. All the adapters below take a partial-row
     * class.
     */
    public final EntityDeletionOrUpdateAdapter<DownloadInfo> deleteHandler;
    /**
     * Each partial-row class pairs the row id with a subset of columns, so an update through it
     * leaves the other columns of that row unchanged.
     */
    public final EntityDeletionOrUpdateAdapter<DownloadState> stateUpdateHandler;
    public final EntityDeletionOrUpdateAdapter<DownloadFile> fileUpdateHandler;
    public final EntityDeletionOrUpdateAdapter<DownloadRecord> recordUpdateHandler;
    public final EntityDeletionOrUpdateAdapter<DownloadTitle> titleUpdateHandler;
    public final EntityDeletionOrUpdateAdapter<DownloadLocation> __updateAdapterOfDownloadLocation;
    public final EntityDeletionOrUpdateAdapter<DownloadStatus> statusUpdateHandler;
    public final EntityDeletionOrUpdateAdapter<DownloadProgress> progressUpdateHandler;
    public final EntityDeletionOrUpdateAdapter<DownloadSizeInfo> sizeUpdateHandler;

    public DownloadDao(RoomDatabase database) {
        this.database = database;
        // The same two adapter classes are reused with different second arguments. That number
        // alone tells the adapters apart, so it must stay paired with the field whose type it
        // serves.
        insertAdapter = new MultiEntityInsertionAdapter(database, 2);
        stateUpdateHandler = new EntityWriteAdapter(database, 4);
        fileUpdateHandler = new EntityWriteAdapter(database, 5);
        recordUpdateHandler = new EntityWriteAdapter(database, 6);
        deleteHandler = new EntityWriteAdapter(database, 7);
        titleUpdateHandler = new EntityWriteAdapter(database, 9);
        __updateAdapterOfDownloadLocation = new EntityWriteAdapter(database, 10);
        statusUpdateHandler = new EntityWriteAdapter(database, 11);
        sizeUpdateHandler = new EntityWriteAdapter(database, 12);
        progressUpdateHandler = new EntityWriteAdapter(database, 13);
    }

    public List<DownloadInfo> getAllTasks() {
        // Newest timestamp comes first. An empty table gives an empty list.
        return query(RoomSQLiteQuery.acquire("SELECT * FROM t_download ORDER BY timestamp DESC", 0));
    }

    /**
     * Returns a list rather than one object. It holds no element when the id is absent and at most
     * one element otherwise, since id is the table's primary key.
     */
    public List<DownloadInfo> findById(long id) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM t_download WHERE id = ?", 1);
        statement.bindLong(1, id);
        return query(statement);
    }

    public List<DownloadInfo> findByPath(String path) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM t_download WHERE path = ?", 1);
        // A null path binds SQL NULL. Because path = NULL is never true in SQL, findByPath(null)
        // always returns an empty list, even for rows whose path is null.
        if (path == null) statement.bindNull(1); else statement.bindString(1, path);
        return query(statement);
    }

    /**
     * Takes ownership of the statement: it releases the statement when done, so callers must not
     * touch it after passing it in.
     */
    private List<DownloadInfo> query(RoomSQLiteQuery statement) {
        database.assertNotSuspendingTransaction();
        Cursor c = DBUtil.query(database, statement, false, null);
        try {
            // The list starts at the row count. Zero matching rows gives an empty list.
            ArrayList<DownloadInfo> result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                DownloadInfo info = new DownloadInfo();
                info.setId(c.getLong(c.getColumnIndexOrThrow("id")));
                info.setUrlSrc(c.getString(c.getColumnIndexOrThrow("urlSrc")));
                info.setUrlDd(c.getString(c.getColumnIndexOrThrow("urlDd")));
                info.setUrlThumb(c.getString(c.getColumnIndexOrThrow("urlThumb")));
                info.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
                // TEXT columns such as status may come back null. The INTEGER columns are NOT NULL
                // in the schema, so getLong and getInt never meet NULL there.
                info.setStatus(c.getString(c.getColumnIndexOrThrow("status")));
                info.setLengthAll(c.getLong(c.getColumnIndexOrThrow("lengthAll")));
                info.setLengthDd(c.getLong(c.getColumnIndexOrThrow("lengthDd")));
                info.setType(c.getInt(c.getColumnIndexOrThrow("type")));
                info.setWeb(c.getString(c.getColumnIndexOrThrow("web")));
                info.setDuration(c.getLong(c.getColumnIndexOrThrow("duration")));
                info.setWidth(c.getInt(c.getColumnIndexOrThrow("width")));
                info.setHeight(c.getInt(c.getColumnIndexOrThrow("height")));
                info.setTimestamp(c.getLong(c.getColumnIndexOrThrow("timestamp")));
                // isExactSize is stored and mapped as an int, not a boolean.
                info.setIsExactSize(c.getInt(c.getColumnIndexOrThrow("isExactSize")));
                info.setMimeType(c.getString(c.getColumnIndexOrThrow("mimeType")));
                info.setQuality(c.getString(c.getColumnIndexOrThrow("quality")));
                info.setPath(c.getString(c.getColumnIndexOrThrow("path")));
                info.setExtraInfo(c.getString(c.getColumnIndexOrThrow("extraInfo")));
                result.add(info);
            }
            return result;
        } finally {
            // Cleanup runs even when mapping throws, so each call closes its cursor and returns
            // its statement to the pool.
            c.close();
            statement.release();
        }
    }
}
