package unnamed

import android.content.Context
import android.text.TextUtils
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError

/**
 * Loads a placement without bid markup: load() below is passed null, unlike the bidding task,
 * which passes its markup.
 */
class VungleLoadTask(
    val adapter: VungleMediationAdapter,
    val context: Context,
    val placementId: String
) : AdLoadStep {

    /*
     Create the Vungle ad, assign the adapter as its ad listener and
     call load() to request an ad.
    */
    override fun loadAd() {
        val initializer = VungleMediationAdapter.a00O00k00Ooon(adapter)
        initializer.javaClass
        VungleMediationAdapter.N0aS0O0000o0o(
            adapter,
            VungleAd(context, placementId, VungleMediationAdapter.d000O0000jc0o0(adapter))
        )

        // Assign the adapter as ad listener.
        VungleMediationAdapter.V000O0b000GO0o(adapter).setAdListener(adapter)
        // TextUtils.isEmpty treats null as empty, so a null or empty user id skips setUserId.
        if (!TextUtils.isEmpty(VungleMediationAdapter.o00h0Os0000OoO(adapter))) {
            VungleMediationAdapter.V000O0b000GO0o(adapter).setUserId(VungleMediationAdapter.o00h0Os0000OoO(adapter))
        }
        // Call load() to request an ad.
        VungleMediationAdapter.V000O0b000GO0o(adapter).load(null)
    }

    /**
     * The error reaches the adapter's load callback once, and nothing here retries the load.
     */
    override fun onLoadFailed(e: AdError) {
        e.toString()
        // If the initialization fails, or ad load call back failure with some
        // reason, invoke callback method onFailure() to forward the error message to
        // Google Mobile Ads SDK.
        VungleMediationAdapter.Q000O00dr000oO(adapter).onFailure(e)
    }

}
