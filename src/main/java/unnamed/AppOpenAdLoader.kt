/*
 * Loads an app-open ad for an adapter. It builds an AdConfig from the server parameters and lets
 * the adapter add its own configuration. It then creates the ad, registers the adapter as its
 * listener and starts the load. Load failures go to the adapter's listener.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.AdError
import com.vungle.ads.AdConfig

class AppOpenAdLoader(
    val adapter: AppOpenAdAdapter,
    val serverParams: Bundle,
    val context: Context,
    val placement: String?
) : AdLoadStep {

    override fun loadAd() {
        val adConfig = AdConfig()
        if (serverParams.containsKey("adOrientation")) {
            adConfig.setAdOrientation(serverParams.getInt("adOrientation", 2))
        }
        val adapterConfig = adapter.configuration
        adapter.configureAd(adConfig, adapterConfig)
        // A null placement throws NullPointerException here, before any ad exists.
        adapter.appOpenAd = VungleAppOpenAd(context, placement!!, adConfig)
        adapter.appOpenAd.setAdListener(adapter)
        adapter.appOpenAd.load(
            adapter.buildAdRequest(
                adapterConfig
            )
        )
    }

    override fun onAdLoadFailed(error: AdError) {
        error.toString()
        adapter.listener.onFailure(error)
    }
}
