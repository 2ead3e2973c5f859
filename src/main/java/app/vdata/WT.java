/*
 * Keeps one process-wide Room database in video.db, built on the first call; Room.databaseBuilder
 * loads the WT_Impl subclass for it.
 */
package app.vdata;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/** Room database of the local playlists (v_pi) and their videos (v_pm). */
public abstract class WT extends RoomDatabase {
    private static volatile WT instance;

    public abstract PlaylistItemDao playlistDao();

    public abstract PlaylistMediaRefDao pmDao();

    public static WT getInstance(Context context) {
        // The volatile field and a second check under the lock keep two threads from building two
        // databases.
        if (instance == null) {
            synchronized (WT.class) {
                if (instance == null) {
                    // Uses the application context so no activity is held, and allows the DAOs'
                    // blocking queries on the main thread.
                    instance = Room.databaseBuilder(context.getApplicationContext(), WT.class, "video.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
