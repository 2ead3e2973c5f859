/*
 * Represents a Vungle banner placement whose internal implementation is a BannerAdInternal built
 * from the requested size. The constructor passes a private listener to the internal object's
 * wrapCallback and keeps the returned callback as adPlayCallback. The listener forwards each
 * playback event to the public adListener on the UI thread. It also records a chain of timing
 * metrics: show-to-present ends at start, present-to-display runs from start to impression, and
 * display-to-click runs from impression to click. A failure closes show-to-fail instead.
 */
package unnamed

import android.content.Context

import com.vungle.ads.AdConfig
import com.vungle.ads.AnalyticsClient
import com.vungle.ads.BaseAd
import com.vungle.ads.VungleError

/**
 * Class which represents the banner ad for Vungle SDK
 */
class BannerAd : BaseAd {

    // Ad size for AdView
    private val adSize: AdSize

    internal val adPlayCallback: AdPlayCallback

    /**
     * A size reported by the internal ad takes precedence; when it is null, the size requested at
     * construction is returned.
     */
    val adViewSize: AdSize
        get() = (adInternal as BannerAdInternal).updatedAdSize ?: adSize

    constructor(context: Context, placementId: String, adSize: AdSize, adConfig: AdConfig) :
        super(context, placementId, adConfig) {
        this.adSize = adSize
        val bAdInternal = adInternal as BannerAdInternal
        adPlayCallback = bAdInternal.wrapCallback(BannerAdListener(this, placementId))
    }

    override fun constructAdInternal(context: Context): BannerAdInternal {
        return BannerAdInternal(context, adSize)
    }

    private class BannerAdListener(
        private val ad: BannerAd,
        private val placementId: String
    ) : PlayAdListener {

        override fun onAdStart(placementId: String?) {
            ad.signalManager.increaseSessionDepthCounter()
            ad.showToPresentMetric.markEnd()
            // Metrics are logged with the placement id the listener was built with, not the
            // possibly null one passed to the callback.
            AnalyticsClient.logMetric(ad.showToPresentMetric, this.placementId, ad.creativeId, ad.eventId)
            ad.presentToDisplayMetric.markStart()
            UiThread.runOnUiThread { ad.adListener?.onAdStart(ad) }
        }

        override fun onAdEnd(placementId: String?) {
            UiThread.runOnUiThread { ad.adListener?.onAdEnd(ad) }
        }

        override fun onAdClick(placementId: String?) {
            UiThread.runOnUiThread { ad.adListener?.onAdClicked(ad) }
            ad.displayToClickMetric.markEnd()
            AnalyticsClient.logMetric(ad.displayToClickMetric, this.placementId, ad.creativeId, ad.eventId)
        }

        override fun onAdRewarded(placementId: String?) {
            // No op
        }

        override fun onAdLeftApplication(placementId: String?) {
            UiThread.runOnUiThread { ad.adListener?.onAdLeftApplication(ad) }
        }

        override fun onFailure(vungleError: VungleError) {
            UiThread.runOnUiThread { ad.adListener?.onAdFailedToPlay(ad, vungleError) }
            ad.showToFailMetric.markEnd()
            AnalyticsClient.logMetric(ad.showToFailMetric, this.placementId, ad.creativeId, ad.eventId)
        }

        override fun onAdImpression(placementId: String?) {
            UiThread.runOnUiThread { ad.adListener?.onAdImpression(ad) }
            ad.presentToDisplayMetric.markEnd()
            AnalyticsClient.logMetric(ad.presentToDisplayMetric, this.placementId, ad.creativeId, ad.eventId)
            ad.displayToClickMetric.markStart()
        }
    }
}
