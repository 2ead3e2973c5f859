package unnamed

import android.content.Context
import android.text.TextUtils
import com.google.android.gms.ads.AdError
import com.vungle.ads.AdConfig

/**
 * Bidding variant: the markup received with the bid goes to load(), and the caller's AdConfig is
 * used as given.
 */
class VungleBidLoadTask(
    val owner: VungleBidAdapter,
    val context: Context,
    val placementId: String,
    val adConfig: AdConfig,
    val userId: String?,
    val adMarkup: String?
) : AdLoadStep {

    /*
    In case of successful initialization of vungle sdk call load ad.
     */
    override fun loadAd() {
        owner.initializer.javaClass
        // The new ad replaces owner.ad, so the listener and user id set below apply to this
        // instance.
        owner.ad = VungleAd(context, placementId, adConfig)

        // Assign Ad Listener to the ad.
        owner.ad.setAdListener(owner)

        // If user id is provided, set user id.
        if (!TextUtils.isEmpty(userId)) {
            // A null userId never gets here because isEmpty treats null as empty.
            owner.ad.setUserId(userId)
        }

        // Call load() to request an ad.
        owner.ad.load(adMarkup)
    }

    override fun onLoadFailed(e: AdError) {
        e.toString()

        // If the initialization fails, or ad load call back failure with some
        // reason, invoke callback method onFailure() to forward the error message to
        // Google Mobile Ads SDK.
        owner.adListener.onFailure(e)
    }

}
