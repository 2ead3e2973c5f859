package unnamed

/**
 * Holds the application's ConsentHelper. Ads are enabled once consent allows requests; native ads
 * need the ad SDK's initialization to have completed as well.
 */
object AdConfig2 {
    @JvmField
    var instance: ConsentHelper? = null

    /** Forgets the previous helper, so a new start reads consent afresh. */
    @JvmStatic
    fun prepare() {
        instance = null
    }

    @JvmStatic
    fun isEnabled(): Boolean = instance?.canRequestAds() == true

    @JvmStatic
    fun isNativeEnabled(): Boolean = isEnabled() && NativeAdManager.initState == 2
}
