/*
 * Dispatches on kind when a Boolean task completes. Only kind 6 does any work: it reads one
 * remote-config string and publishes the parsed result through DisplayUtils.
 */
package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Kind 6: the end of MainApplication's remote-config fetch. The JSON text of parameter
 * [CONFIG_KEY] is parsed by RemoteConfig2.fromJson and copied into DisplayUtils.settings, which
 * the ad, version and per-site gates read. A failed fetch keeps the values activated before (or
 * the defaults), and an empty value leaves the settings as they are.
 */
class FetchCompleteListener(val kind: Int, val owner: Any?, val payload: Any?) : OnCompleteListener<Boolean> {

    override fun onComplete(task: Task<Boolean>) {
        // Any kind other than 6 finishes with no effect.
        when (kind) {
            6 -> {
                // Throws ClassCastException if owner is not a FirebaseRemoteConfig.
                val remoteConfig = owner as FirebaseRemoteConfig
                val json = remoteConfig.getString(CONFIG_KEY)
                if (json.isEmpty()) return
                DisplayUtils.copySettings(RemoteConfig2.fromJson(json))
                // The flag is set only after a non-empty string has been parsed and copied. A
                // throw from fromJson or copySettings leaves it unchanged.
                synchronized(DisplayUtils.lock) { DisplayUtils.configLoaded = true }
            }
        }
    }

    companion object {
        const val CONFIG_KEY = "config"
    }
}
