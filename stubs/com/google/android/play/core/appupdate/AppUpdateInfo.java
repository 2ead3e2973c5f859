// Stand-in for Play Core's com.google.android.play.core.appupdate.AppUpdateInfo: what the update
// check found (see AppUpdateManagerFactory.setAvailableUpdate); usable for one update flow.
package com.google.android.play.core.appupdate;

import android.app.PendingIntent;

import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateInfo {
    private final String packageName;
    private final int availableVersionCode;
    private final int updateAvailability;
    final PendingIntent updateIntent;
    boolean flowLaunched;

    AppUpdateInfo(String packageName, int availableVersionCode, int updateAvailability, PendingIntent updateIntent) {
        this.packageName = packageName;
        this.availableVersionCode = availableVersionCode;
        this.updateAvailability = updateAvailability;
        this.updateIntent = updateIntent;
    }

    public String packageName() {
        return packageName;
    }

    public int availableVersionCode() {
        return availableVersionCode;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    /**
     * appUpdateType is ignored: any type counts as allowed when an update is available, where Play
     * Core answers per type.
     */
    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return updateAvailability == UpdateAvailability.UPDATE_AVAILABLE && updateIntent != null;
    }
}
