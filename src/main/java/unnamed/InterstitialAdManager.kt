/*
 * Loads, caches and shows one interstitial ad. The manager is its own load callback: onAdLoaded
 * stores the ad and attaches a new InterstitialAdCallback, and onAdFailedToLoad clears the state.
 * When no ad is cached, showAd starts a load instead of showing anything.
 */
package unnamed

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import java.lang.ref.SoftReference

class InterstitialAdManager : InterstitialAdLoadCallback() {
    val adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
    var interstitialAd: InterstitialAd? = null
    var loading = false
    var adCallback: InterstitialAdCallback? = null

    /**
     * Load interstitial ad.
     */
    fun loadAd() {
        // interstitialAd and loading together keep at most one ad cached or being loaded.
        if (interstitialAd != null || loading) {
            return
        }
        // When flag "I" is already stored, this call loads nothing.
        if (PrefsStore.hasFlag("I")) {
            PrefsStore.setFlag("I")
            return
        }
        val context = ContextHolder.getAppContext()
        if (context == null) {
            return
        }

        try {
            Analytics.logEvent(5003, null)
            loading = true
            val adRequest = AdRequest.Builder().build()
            // loading stays true until a load callback runs, and the catch resets it so a later
            // call can retry.
            InterstitialAd.load(context, adUnitId, adRequest, this)
        } catch (e: Throwable) {
            loading = false
            interstitialAd = null
        }
    }

    /**
     * Show interstitial ads.
     */
    fun showAd(activity: Activity, scene: String) {
        val ad = interstitialAd
        if (ad != null) {
            Analytics.logEvent(5006, null)
            MediaUtils.isEmpty(scene)

            adCallback?.scene = scene
            ad.show(activity)
        } else {
            loadAd()
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        interstitialAd = null
        loading = false
        Analytics.reportAdError(error)
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        super.onAdLoaded(ad)
        interstitialAd = ad
        // The callback reaches this manager only through a SoftReference, and the scene from
        // showAd is stored on it before show.
        adCallback = InterstitialAdCallback(SoftReference(this))
        interstitialAd?.onPaidEventListener = adCallback
        interstitialAd?.fullScreenContentCallback = adCallback
        loading = false
        ad.responseInfo.mediationAdapterClassName
        Analytics.logEvent(5004, null)
    }
}
