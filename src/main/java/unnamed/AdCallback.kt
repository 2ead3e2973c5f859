/*
 * The two calls a screen receives from a native ad it shows; AdReloadTask and AdSlotListener
 * implement it.
 */
package unnamed

import com.google.android.gms.ads.nativead.NativeAd

/**
 * What a screen hears from a native ad it shows: the impression, and the ad again with its load
 * time once it has been clicked (NativeAdDisplayTask then clears the slot and asks for a new ad).
 */
interface AdCallback {
    fun onAdImpression()

    fun onAdLoaded(ad: NativeAd?, now: Long)
}
