/*
 * Loads the app's manifest meta-data and reports the sessions flag as true, false, or null when
 * unset.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

class ManifestMetadata(val metaData: Bundle) {

    constructor(context: Context) : this(
        context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
            ?: Bundle.EMPTY
    )

    /**
     * containsKey separates an absent key from false, since getBoolean alone returns false for a
     * missing key.
     */
    fun getSessionsEnabled(): Boolean? = when {
        metaData.containsKey("firebase_sessions_enabled") -> metaData
            .getBoolean("firebase_sessions_enabled")

        else -> null
    }
}
