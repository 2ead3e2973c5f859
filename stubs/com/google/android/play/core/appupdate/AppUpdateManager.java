// Stand-in for Play Core's com.google.android.play.core.appupdate.AppUpdateManager: no store is
// asked; the update check answers with what AppUpdateManagerFactory.setAvailableUpdate set
// ("no update available" by default) through a gms Task, whose listeners run on the main looper.
// The update flow launches the info's intent (the app's store page) for a result.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class AppUpdateManager {
    private final Context context;

    AppUpdateManager(Context context) {
        this.context = context;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return Tasks.forResult(AppUpdateManagerFactory.currentInfo(context));
    }

    /** Launches the flow once per info; false when no update can be launched with it. */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, int appUpdateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        if (!info.isUpdateTypeAllowed(appUpdateType) || info.flowLaunched) {
            return false;
        }
        info.flowLaunched = true;
        // appUpdateType is not used: flexible and immediate open the same page, where Play Core
        // runs a distinct flow for each.
        activity.startIntentSenderForResult(info.updateIntent.getIntentSender(), requestCode, null, 0, 0, 0, null);
        return true;
    }
}
