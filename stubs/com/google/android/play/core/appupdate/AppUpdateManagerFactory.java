// Stand-in for Play Core's com.google.android.play.core.appupdate.AppUpdateManagerFactory. The
// static setAvailableUpdate lets a test announce an update; the update intent opens the app's
// store page (market://details?id=<package>).
package com.google.android.play.core.appupdate;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.play.core.install.model.UpdateAvailability;

public final class AppUpdateManagerFactory {
    private static volatile int availableVersionCode = -1;

    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /** Announces an update to the given version code; a negative code means no update. */
    public static void setAvailableUpdate(int versionCode) {
        availableVersionCode = versionCode;
    }

    static AppUpdateInfo currentInfo(Context context) {
        String pkg = context.getPackageName();
        int version = availableVersionCode;
        if (version < 0) {
            return new AppUpdateInfo(pkg, 0, UpdateAvailability.UPDATE_NOT_AVAILABLE, null);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        PendingIntent pending = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        return new AppUpdateInfo(pkg, version, UpdateAvailability.UPDATE_AVAILABLE, pending);
    }
}
