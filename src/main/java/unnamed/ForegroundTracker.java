/*
 * Tracks whether the app is in the foreground by watching activity start and stop callbacks. A
 * start marks the app as foreground, and a stop re-reads the process importance. A change is
 * reported to the overridable onForegroundChanged and then to the optional listener, but only
 * while notifyEnabled is true.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    public ForegroundListener listener;

    /**
     * When false, inForeground is still updated but neither the hook nor the listener is called,
     * so no change is reported later for a switch that happened while disabled.
     */
    public boolean notifyEnabled;

    public boolean inForeground;

    public void onForegroundChanged(boolean inForeground) {

    }

    /**
     * Subclasses can return true to keep the app counted as foreground even when the process
     * importance says otherwise.
     */
    public boolean isForcedForeground() {
        return false;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Starting any activity while marked background flips to foreground without checking
        // process importance. Further starts while already in the foreground report nothing.
        if (!inForeground) {
            inForeground = true;
            if (notifyEnabled) {
                onForegroundChanged(true);
                if (listener != null) {
                    listener.onForegroundChanged(true);
                }
            }
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {

    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // getMyMemoryState fills the supplied object with this process's current state. Only the
        // IMPORTANCE_FOREGROUND value counts as foreground here.
        ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(myProcess);
        boolean foreground = myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || isForcedForeground();
        if (inForeground != foreground) {
            inForeground = foreground;
            if (notifyEnabled) {
                onForegroundChanged(foreground);
                if (listener != null) {
                    listener.onForegroundChanged(foreground);
                }
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {

    }
}
