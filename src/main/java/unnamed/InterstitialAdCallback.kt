/*
 * Handles full-screen and paid events for an interstitial owned by an InterstitialAdManager,
 * reached through a SoftReference. A dismissal or a failure to show clears the manager's
 * interstitialAd and calls loadAd, so a new ad is requested. Clicks and paid events are sent to
 * Analytics, tagged with scene.
 */
package unnamed

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import java.lang.ref.SoftReference

class InterstitialAdCallback(val owner: SoftReference<InterstitialAdManager>?) : FullScreenContentCallback(), OnPaidEventListener {

    var scene = ""
    var clickCount = 0

    override fun onAdClicked() {
        super.onAdClicked()
        clickCount++
        if (clickCount <= 1) {
            synchronized(ActivityRefRegistry.lock) {
                ActivityRefRegistry.pendingAdClick = true
            }
            Analytics.logAdClick("YOUR_INTERSTITIAL_AD_UNIT_ID", scene)
        }
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        // If the manager has already been collected, nothing is cleared or reloaded.
        val mgr = owner?.get() ?: return
        mgr.interstitialAd = null
        Analytics.logEvent(5010, null) // 광고 닫힘
        mgr.loadAd()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        super.onAdFailedToShowFullScreenContent(error)
        val mgr = owner?.get() ?: return
        mgr.interstitialAd = null
        error.toString()
        Analytics.logEvent(5007, null) // 전면 광고 표시 실패
        mgr.loadAd()
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        val mgr = owner?.get() ?: return
    }

    override fun onPaidEvent(ad: AdValue) {
        Analytics.reportAdValue(ad)
        Analytics.logAdPaid("YOUR_INTERSTITIAL_AD_UNIT_ID", scene)
        Analytics.paidEventCount++
    }
}
