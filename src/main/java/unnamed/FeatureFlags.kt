/*
 * Reads the limit under the settings lock, then compares it with this build's version code.
 */
package unnamed

import androidx.core.content.pm.PackageInfoCompat

/**
 * The remote version limit (RemoteConfig2.limitUseAppVersionCode, copied into DisplayUtils.settings):
 * a positive limit switches the link-parse features off for app builds whose version code has
 * reached it; 0 or below means no limit.
 */
object FeatureFlags {
    @JvmStatic
    fun isEnabled(): Boolean {
        val limit = synchronized(DisplayUtils.settings.lock) { DisplayUtils.settings.limitUseAppVersionCode }
        if (limit <= 0) return true
        val context = ContextHolder.getAppContext() ?: return false
        val versionCode = try {
            PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
        } catch (e: Exception) {
            return false
        }
        // Example: limit 120 keeps code 119 enabled but disables 120; a missing context or a
        // failed package lookup also disables.
        return versionCode < limit
    }
}
