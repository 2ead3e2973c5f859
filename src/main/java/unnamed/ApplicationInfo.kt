/*
 * Holds the app and device fields of a session event with value-style equality, hashing and a
 * readable form. The session SDK version and the log environment are fixed values written into
 * hashCode and toString rather than stored, so equals tells instances apart only by appId,
 * deviceModel, osVersion and androidAppInfo.
 */
package unnamed

import com.google.firebase.sessions.LogEnvironment

class ApplicationInfo(
    @JvmField val appId: String,
    @JvmField val deviceModel: String,
    @JvmField val osVersion: String,
    @JvmField val androidAppInfo: AndroidAppInfo,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ApplicationInfo) {
            return false
        }
        val info = other
        if (this.appId != info.appId) {
            return false
        }
        if (this.deviceModel != info.deviceModel) {
            return false
        }
        if ("2.0.7" != "2.0.7") {
            return false
        }
        if (this.osVersion != info.osVersion) {
            return false
        }
        if (this.androidAppInfo != info.androidAppInfo) {
            return false
        }

        return true
    }

    /**
     * Each step multiplies the running value by 31 and adds the next part. The LogEnvironment enum
     * contributes its identity hash, which is stable only within one process, so these hash values
     * should not be persisted.
     */
    override fun hashCode(): Int {
        var i1 = this.appId.hashCode() * 31
        // 47594045 is the hash of the fixed session SDK version
        i1 = HashUtils.combine(((deviceModel.hashCode() + i1) * 31 + 47594045) * 31, 31, osVersion)
        i1 = (LogEnvironment.LOG_ENVIRONMENT_PROD.hashCode() + i1) * 31
        return androidAppInfo.hashCode() + i1
    }

    override fun toString(): String {
        return "ApplicationInfo(appId=" + this.appId + ", deviceModel=" + this.deviceModel + ", sessionSdkVersion=2.0.7, osVersion=" + this.osVersion + ", logEnvironment=" + LogEnvironment.LOG_ENVIRONMENT_PROD + ", androidAppInfo=" + this.androidAppInfo + ')'
    }
}
