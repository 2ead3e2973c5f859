/*
 * One object serves as both the slot's ad callback and the delayed task that clears the slot:
 * onAdLoaded stores the ad and posts this object on the container, and run later destroys the ad
 * and asks the screen for the next one.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import java.lang.ref.SoftReference

/**
 * The AdCallback of an ad slot whose screen refills it itself (AdReloadListener): loadedAd turns
 * true once the ad made its impression, so the screen may refresh it later; after a click the slot
 * is emptied and hidden a second later and the screen is asked for a new ad. Container and screen
 * are held through SoftReferences.
 */
class AdReloadTask(
    val viewRef: SoftReference<FrameLayout>?,
    val listenerRef: SoftReference<out AdReloadListener>?
) : AdCallback, Runnable {
    var loadedAd = false
    var nativeAd: NativeAd? = null

    override fun onAdImpression() {
        loadedAd = true
    }

    override fun onAdLoaded(ad: NativeAd?, now: Long) {
        nativeAd = ad
        // Runs run() on the container's thread one second later; nothing is posted if the
        // container was already collected.
        viewRef?.get()?.postDelayed(this, 1000L)
    }

    override fun run() {
        val container = viewRef?.get() ?: return
        // The container is emptied before reloadAd, so the new ad is not removed together with the
        // old one.
        container.removeAllViews()
        container.visibility = View.GONE
        NativeAdManager.destroyNativeAd(nativeAd)
        nativeAd = null
        loadedAd = false
        listenerRef?.get()?.reloadAd()
    }
}
