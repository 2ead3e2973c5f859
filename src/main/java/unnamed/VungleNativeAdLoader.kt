/*
 * Implements AdLoadStep for a Vungle native ad. load creates the ad on the owning adapter, sets
 * its options position and listener, gives the owner a new MediaView and applies a non-empty
 * watermark. It then loads using the owner's adMarkup, and onError hands failures to the owner's
 * listener.
 */
package unnamed

import android.content.Context
import com.google.android.gms.ads.AdError
import com.vungle.ads.NativeAd
import com.vungle.ads.internal.ui.view.MediaView

class VungleNativeAdLoader(
    private val owner: VungleNativeAdAdapter,
    private val context: Context,
    private val placementId: String,
    private val adOptionsPosition: Int,
    private val watermark: String?
) : AdLoadStep {

    override fun load() {
        owner.vungleAd = NativeAd(context, placementId)
        owner.vungleAd.adOptionsPosition = adOptionsPosition
        owner.vungleAd.adListener = owner
        owner.mediaView = MediaView(context)
        if (!watermark.isNullOrEmpty()) {
            owner.vungleAd.adConfig.watermark = watermark
        }
        // Runs last, so the listener and the config are in place before loading starts.
        owner.vungleAd.load(owner.adMarkup)
    }
    override fun onError(e: AdError) {
        e.toString()
        owner.listener.onFailure(e)
    }
}
