/*
 * Keeps one process-wide Room database file, browser.db, and hands out its history and bookmark
 * DAOs.
 */
package app.browser2;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/** Room database of the browser: history (t_browser_history) and bookmarks (t_browser_bookmark). */
public abstract class SN extends RoomDatabase {
    private static volatile SN instance;

    public abstract BrowserHistoryDao historyDao();

    public abstract BrowserBookmarkDao bookmarkDao();

    /**
     * Double-checked locking on the volatile field builds the database only once. The application
     * context keeps an activity from being held. Main-thread queries are allowed, so the DAOs'
     * blocking reads may run on the UI thread.
     */
    public static SN getInstance(Context context) {
        if (instance == null) {
            synchronized (SN.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), SN.class, "browser.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
