/*
 * Builds threads by delegating to one of three library factory methods, each given the stored
 * thread name and the runnable; mode picks which one.
 */
package unnamed;

import androidx.media3.common.util.Util;

import com.applovin.impl.xp;

import java.util.concurrent.ThreadFactory;

public final class ThreadFactoryImpl implements ThreadFactory {
    // Selects which library factory creates the thread.
    public final int mode;
    public final String threadName;

    public ThreadFactoryImpl(String threadName, int mode) {
        this.mode = mode;
        this.threadName = threadName;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (mode) {
            case 0:
                return Util.a00O00k00Ooon(this.threadName, runnable);
            case 1:
                return Util.o00h0Os0000OoO(this.threadName, runnable);
            // Any mode other than 0 or 1, such as 2 or -1, falls here.
            default:
                return xp.d000O0000jc0o0(this.threadName, runnable);
        }
    }
}
