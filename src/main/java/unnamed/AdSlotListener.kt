/*
 * Writes into the cache's adShownFlags and adsCache maps under its own slot index, casting both to
 * HashMaps with nullable values.
 */
package unnamed

import com.google.android.gms.ads.nativead.NativeAd

/**
 * The callback of one ad slot of a NativeAdCache. The impression marks the slot's ad as shown and
 * starts its lifetime (loadedAt); a click retires the ad, so the slot takes a fresh one when it is
 * drawn again.
 */
class AdSlotListener(val cache: NativeAdCache, val index: Int) : AdCallback {
    var loadedAt: Long = 0

    override fun onAdImpression() {
        @Suppress("UNCHECKED_CAST")
        (cache.adShownFlags as HashMap<Int, Boolean?>)[index] = true
        loadedAt = System.currentTimeMillis()
    }

    override fun onAdLoaded(ad: NativeAd?, now: Long) {
        @Suppress("UNCHECKED_CAST")
        val ads = cache.adsCache as HashMap<Int, NativeAd?>
        // Only the ad this slot still holds is destroyed; if the slot already holds a different
        // ad, that one is kept.
        if (ads[index] === ad) {
            NativeAdManager.destroyNativeAd(ads.remove(index))
            // The key stays in the map, now holding null, after the old ad is removed and
            // destroyed.
            ads[index] = null
        }
        @Suppress("UNCHECKED_CAST")
        (cache.adShownFlags as HashMap<Int, Boolean?>)[index] = false
        // Clears the lifetime start set at the impression.
        loadedAt = 0
    }
}
