/*
 * Keeps a single instance of the download database, download.db, for the whole process and exposes
 * its only DAO.
 */
package app.download.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/** Room database of download records (table t_download); Room builds DownloadDatabase_Impl. */
public abstract class DownloadDatabase extends RoomDatabase {
    private static volatile DownloadDatabase instance;

    public abstract DownloadDao downloadDao();

    /**
     * Double-checked locking on the volatile field creates the instance once, from the application
     * context. allowMainThreadQueries lets DownloadDao's blocking reads run on the UI thread
     * without Room rejecting them.
     */
    public static DownloadDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), DownloadDatabase.class, "download.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
