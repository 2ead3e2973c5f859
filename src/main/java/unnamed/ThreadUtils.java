/*
 * Thread helper whose isMainThread checks if the calling thread is the main Looper's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.Charset;

public abstract class ThreadUtils {
    static {
        new Handler(Looper.getMainLooper());
        Charset.forName("UTF-8");
    }

    public static boolean isMainThread() {
        // Compares thread identity, so it is true only on the thread that owns the main Looper.
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }
}
