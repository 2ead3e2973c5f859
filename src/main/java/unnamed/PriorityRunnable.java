/*
 * Lowers the executing thread to background priority, then runs the subclass's doInBackground on
 * that same thread.
 */
package unnamed;

import android.os.Process;

/**
 * 优先级线程
 */
public abstract class PriorityRunnable implements Runnable {

    @Override
    public final void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        doInBackground();
    }

    public abstract void doInBackground();
}
