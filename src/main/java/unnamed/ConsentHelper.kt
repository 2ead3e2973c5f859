/*
 * Wraps the User Messaging Platform consent state for the whole application and decides when the
 * Mobile Ads SDK may start. start must run before canRequestAds can be true, because the consent
 * information stays null until then. startAdSdk can be reached from here and from the splash
 * screen, but its flag lets only the first call go on.
 */
package unnamed

import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * Application-wide consent state. start() reads the consent information and, when ads may be
 * requested, starts the ad SDK once; NativeAdManager hears the end of its initialization.
 */
class ConsentHelper(context: Context) {
    /**
     * The application context is kept, falling back to the given one only when it is null, so an
     * activity passed in is not held.
     */
    val appContext: Context = context.applicationContext ?: context
    var consentInformation: ConsentInformation? = null
    var sdkStarted = false

    fun start() {
        consentInformation = UserMessagingPlatform.getConsentInformation(appContext)
        if (canRequestAds()) startAdSdk()
    }

    fun canRequestAds(): Boolean = consentInformation?.canRequestAds() == true

    /** Starts the ad SDK at most once; the consent update of the splash screen calls it again. */
    fun startAdSdk() {
        // Only the check and the set are locked; the SDK start runs outside the lock, after the
        // flag already turns away every later caller.
        synchronized(this) {
            if (sdkStarted) return
            sdkStarted = true
        }
        // NativeAdManager's context and state are set before the SDK is initialised with
        // NativeAdManager as its listener.
        NativeAdManager.contextRef = java.lang.ref.SoftReference(appContext)
        NativeAdManager.initState = 1
        MobileAds.initialize(appContext, NativeAdManager)
    }
}
