/*
 * Keeps at most one preloaded native ad, which takeAd hands out and clears; when none is cached,
 * takeAd starts a load and returns null.
 */
package unnamed

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import java.lang.ref.SoftReference

class NativeAdHolder {
    var nativeAd: NativeAd? = null
    var adListener: NativeAdCallback? = null
    var loading: Boolean = false

    fun loadAd() {
        if (nativeAd != null || loading) {
            return
        }

        if (PrefsStore.hasFlag("N")) {
            PrefsStore.setFlag("N")
            return
        }

        val context = ContextHolder.getAppContext()
        if (context != null) {
            try {
                loading = true
                Analytics.logEvent(5003, null)
                // The listener is created only when none exists, and it holds this holder only
                // through a SoftReference.
                if (adListener == null) {
                    adListener = NativeAdCallback(SoftReference(this))
                }

                AdLoader.Builder(context, "ca-app-pub-0000000000000000/0000000000")
                    .forNativeAd(adListener!!)
                    .withAdListener(adListener!!)
                    .withNativeAdOptions(NativeAdOptions.Builder().build())
                    .build()
                    ?.loadAd(AdRequest.Builder().build())
            } catch (_: Throwable) {
                // Within this class loading is reset only here, so a load that throws can be
                // retried.
                loading = false
            }
        }
    }

    fun takeAd(scene: String, callback: AdCallback?): NativeAd? {
        if (nativeAd == null) {
            loadAd()
            return null
        } else {
            MediaUtils.isEmpty(scene)
            val currentAd = nativeAd
            val currentListener = adListener
            // The callback and scene go to this ad's listener, and clearing both fields makes the
            // next loadAd build a fresh listener.
            currentListener?.listener = callback
            currentListener?.scene = scene
            this.nativeAd = null
            this.adListener = null
            Analytics.logEvent(5006, null)
            return currentAd
        }
    }
}
