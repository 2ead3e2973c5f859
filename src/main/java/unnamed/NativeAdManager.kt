/*
 * Holds app-wide ad state in one object: a pool of native ads, an interstitial loader, the current
 * scene and the SDK init state. Gate checks read flags and a per-category string of '0'/'1'
 * characters from DisplayUtils.settings, and canShowNativeAd also drops some categories on a
 * random draw. Readiness checks report whether an ad is loaded and start a load when one is not,
 * so callers can simply poll them. showNativeAd inflates a layout chosen by sub-type, binds a
 * taken ad into it and refills the pool. onInitializationComplete sets initState to 2 and starts
 * the first loads, and many one-line methods expose the same checks under other names.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.vungle.ads.VunglePrivacySettings as VunglePrivacy
import java.lang.ref.SoftReference
import q.p.x.v.u.w.ng.R

object NativeAdManager : OnInitializationCompleteListener {

    /**
     * Context handed to adIdFetcher when init completes in a debug build. As a SoftReference, the
     * system may clear it under memory pressure, in which case the fetcher receives a reference to
     * null.
     */
    @JvmField
    var contextRef: SoftReference<Context?>? = null

    /** The interstitial loader that MainApplication shows a screen's scene with. */
    @JvmStatic
    val adPreloader: InterstitialAdManager
        get() = nativeLoader

    /**
     * Read only in debug builds when init completes; while null, that step is skipped.
     */
    @JvmField
    var adIdFetcher: AdvertisingIdFetcher? = null

    @JvmField
    var activityRef: SoftReference<Activity>? = null

    /**
     * Native ad pool: isNativeLoaded polls it, and showNativeAd takes ads from it and refills it.
     */
    @JvmField
    val nativeAdHolder = NativeAdHolder()

    /**
     * Interstitial loader, also exposed as adPreloader; isNativeLoadedFlag checks its
     * interstitialAd.
     */
    @JvmField
    val nativeLoader = InterstitialAdManager()

    /**
     * Guards scene and sceneShown so that setScene updates them together.
     */
    @JvmField
    val lock = Any()

    /**
     * Last scene name passed to setScene, empty until the first call.
     */
    @JvmField
    var scene: String = ""

    /**
     * onInitializationComplete sets this to 2, and isInitialized is true only at 2.
     */
    @JvmField
    var initState: Int = 0

    /**
     * Set to true by setScene.
     */
    @JvmField
    var sceneShown: Boolean = false

    // Maps sub-type to layout resource id
    @JvmStatic
    fun layoutForAdType(adSubType: Int): Int = when (adSubType) {
        // Only these six sub-types have a layout. Any other value gives -1, which makes
        // showNativeAd fail and hide its container.
        3 -> R.layout.xad_axydmob_nxyative_txyhree
        5 -> R.layout.xad_axydmob_nxyative_fxyive
        7 -> R.layout.xad_axydmob_nxyative_sxyeven
        8 -> R.layout.xad_axydmob_nxyative_exyight
        32 -> R.layout.xad_axydmob_nxyative_txyhree_2xy
        52 -> R.layout.xad_axydmob_nxyative_fxyive_2xy
        else -> -1
    }

    /**
     * On a miss this starts a pool load but still returns false, so a true result comes only on a
     * later call.
     */
    @JvmStatic
    fun isNativeLoaded(): Boolean {
        val loaded = nativeAdHolder.nativeAd != null
        if (!loaded) preloadAdPool()
        return loaded
    }

    /**
     * All five conditions must hold. When isHasNetwork is true, AdConfig2.isEnabled must also be
     * true, and when ignoreBlockList is true, DisplayUtils.isVersionAtLeast35 must be. A negative
     * adCategory skips the per-category check.
     */
    @JvmStatic
    fun canShowNativeAd(adCategory: Int, isHasNetwork: Boolean, ignoreBlockList: Boolean = false): Boolean {
        val cfg = DisplayUtils.settings
        val globalOn = cfg.adShowI

        val categoryOn = try {
            if (adCategory >= 0) {
                if (MediaUtils.isEmpty(cfg.adConfig)) {
                    // An empty config is replaced by twenty '1's and written back to cfg.adConfig,
                    // which enables categories 0 to 19.
                    cfg.adConfig = "11111111111111111111"
                }
                val bits = cfg.adConfig.toCharArray()
                // An index past the end of the string throws, and the catch below turns that into
                // false, so an unknown category is blocked.
                bits[adCategory] == '1'
            } else true
        } catch (_: Throwable) {
            false
        }

        val consentSatisfied = if (isHasNetwork) AdConfig2.isEnabled() else true
        val identityOk = if (ignoreBlockList) DisplayUtils.isVersionAtLeast35() else true
        // Only categories 10 to 14 take part in the random drop. A draw above the threshold (60
        // for 10 to 12, 80 for 13, 90 for 14) blocks the ad. For example, a draw of 75 blocks
        // category 12 but not category 13.
        val percentDraw = (adCategory == 10 || adCategory == 11 || adCategory == 12 ||
                adCategory == 13 || adCategory == 14) &&
                randomInt(100) > when (adCategory) {
            10, 11, 12 -> 60
            13 -> 80
            14 -> 90
            else -> 100
        }

        return globalOn && categoryOn && consentSatisfied && identityOk && !percentDraw
    }

    @JvmStatic
    fun preloadAdPool() = nativeAdHolder.loadAd()

    /**
     * Uses the same category, consent and identity checks as canShowNativeAd, but it is gated on
     * cfg.limitCheck instead of adShowI and has no random drop.
     */
    @JvmStatic
    fun isAdAllowed(category: Int = -1, requireConsent: Boolean = false, requireIdentity: Boolean = false): Boolean {
        val cfg = DisplayUtils.settings
        val globalOn = cfg.limitCheck

        val categoryOn = try {
            if (category >= 0) {
                if (MediaUtils.isEmpty(cfg.adConfig)) {
                    cfg.adConfig = "11111111111111111111"
                }
                cfg.adConfig.toCharArray()[category] == '1'
            } else true
        } catch (_: Throwable) {
            false
        }

        val consentSatisfied = if (requireConsent) AdConfig2.isEnabled() else true
        val identityOk = if (requireIdentity) DisplayUtils.isVersionAtLeast35() else true

        return globalOn && categoryOn && consentSatisfied && identityOk
    }

    @JvmStatic
    fun setScene(activity: Activity, scene: String) {
        // Both fields change under lock, so any reader that also takes lock sees them change
        // together.
        synchronized(lock) {
            sceneShown = true
            this.scene = scene
        }
    }

    @JvmStatic
    fun loadNativeAd() = nativeLoader.loadAd()

    /**
     * Follows the same poll-and-load pattern as isNativeLoaded, but on the interstitial loader
     * rather than the native pool.
     */
    @JvmStatic
    fun isNativeLoadedFlag(): Boolean {
        val okay = nativeLoader.interstitialAd != null
        if (!okay) loadNativeAd()
        return okay
    }

    // Bind native ad assets into provided NativeAdView using layout choice
    @JvmStatic
    fun populateAdView(adSubType: Int, ad: NativeAd, adView: NativeAdView) {
        // Each asset view is looked up by id and may be missing from a given layout. headlineView,
        // bodyView and callToActionView are assigned even when the lookup returned null.
        var tv1 = adView.findViewById<TextView?>(R.id.v_ad_title)
        if (tv1 != null) {
            tv1.setText(ad.headline)
        }
        adView.headlineView = tv1
        var tv2 = adView.findViewById<TextView?>(R.id.v_ad_body)
        if (tv2 != null) {
            tv2.setText(ad.body)
        }
        adView.bodyView = tv2
        // The media view is registered only when the layout contains one, unlike the other assets.
        var media = adView.findViewById<MediaView?>(R.id.v_ad_media)
        if (media != null) {
            media.setMediaContent(ad.mediaContent)
            adView.mediaView = media
        }

        // For sub-types 3, 5, 7 and 52, the icon view is hidden when the ad has no icon. Other
        // sub-types keep the icon's laid-out visibility and just receive a null drawable.
        when (adSubType) {
            5, 7, 52, 3 -> {
                var icon = adView.findViewById<ImageView?>(R.id.v_ad_icon)
                if (ad.icon == null) {
                    adView.iconView = icon
                    if (icon != null) icon.visibility = View.GONE
                } else {
                    if (icon != null) icon.setImageDrawable(ad.icon?.drawable)
                    adView.iconView = icon
                    if (icon != null) icon.visibility = View.VISIBLE
                }
            }
            else -> {
                var icon = adView.findViewById<ImageView?>(R.id.v_ad_icon)
                if (icon != null) icon.setImageDrawable(ad.icon?.drawable)
                adView.iconView = icon
            }
        }

        var button = adView.findViewById<Button?>(R.id.v_ad_button)
        if (button != null) {
            button.text = ad.callToAction
        }
        adView.callToActionView = button
        // The ad is attached last, after every asset view has been registered on adView.
        adView.nativeAd = ad
    }

    @JvmStatic
    fun showNativeAd(
        container: FrameLayout,
        layoutType: Int,
        scene: String,
        activity: FragmentActivity? = null,
        backgroundColorRes: Int = -1,
        buttonBackgroundRes: Int = -1,
        callback: AdCallback?
    ): Boolean {
        // Every failure path throws into the outer catch, which hides the container and returns
        // false. On success, the container's children are replaced by this single ad view.
        return try {
            // Without an activity, the app context is used both to inflate the layout and to
            // resolve the background colour.
            val host = activity ?: ContextHolder.getAppContext()
            // A failed isNativeLoaded has already started a pool load, so even this early exit
            // primes a later show.
            if (!isNativeLoaded() || host == null) throw IllegalStateException()
            val layoutId = layoutForAdType(layoutType)
            if (layoutId == -1) throw IllegalStateException()

            val adView = try {
                // The inner catch turns an inflate failure, or a root that is not a NativeAdView,
                // into null, so the elvis below fails the same way.
                LayoutInflater.from(host).inflate(layoutId, null) as NativeAdView
            } catch (_: Throwable) { null }
                ?: throw IllegalStateException()

            // takeAd can still return null after the loaded check passes, and that also fails the
            // show.
            val ad = nativeAdHolder.takeAd(scene, callback) ?: throw IllegalStateException()

            populateAdView(layoutType, ad, adView)

            // A value of -1 keeps the layout's own background colour or button background.
            if (backgroundColorRes != -1) adView.setBackgroundColor(ContextCompat.getColor(host, backgroundColorRes))
            if (buttonBackgroundRes != -1) adView.callToActionView?.setBackgroundResource(buttonBackgroundRes)

            container.removeAllViews()
            container.addView(adView)
            container.visibility = View.VISIBLE

            // Refills the pool now that the shown ad has been taken from it.
            preloadAdPool()
            true
        } catch (_: Throwable) {
            container.visibility = View.GONE
            false
        }
    }

    // Names the screens call these checks and actions by.
    @JvmStatic fun isNativeReady(): Boolean = isNativeLoaded()
    @JvmStatic fun isAdReady(): Boolean = isNativeLoaded()
    @JvmStatic fun isReady(): Boolean = isNativeLoaded()
    @JvmStatic fun isNativeAdShowable(): Boolean = isNativeLoaded()
    /**
     * These two check the interstitial loader rather than the native pool.
     */
    @JvmStatic fun isSceneAdLoaded(): Boolean = isNativeLoadedFlag()
    @JvmStatic fun isInterstitialReady(): Boolean = isNativeLoadedFlag()
    @JvmStatic fun isInitialized(): Boolean = initState == 2
    @JvmStatic fun isEnabled(): Boolean = DisplayUtils.settings.adShowI
    @JvmStatic fun isAdEnabled(): Boolean = DisplayUtils.settings.adShowI
    /**
     * This reads adShowN, while isEnabled and isAdEnabled read adShowI.
     */
    @JvmStatic fun isNativeEnabled(): Boolean = DisplayUtils.settings.adShowN
    @JvmStatic fun getAdLayout(adSubType: Int): Int = layoutForAdType(adSubType)
    @JvmStatic fun preloadNativeAdInternal() = loadNativeAd()

    @JvmStatic
    fun isAdAvailable(category: Int = -1, requireConsent: Boolean = false, requireIdentity: Boolean = false): Boolean =
        isAdAllowed(category, requireConsent, requireIdentity)

    /** The limitCheck gate (isAdAllowed) under the names the dialogs call it by. */
    @JvmStatic
    fun canShowAd(category: Int = -1, checkInternet: Boolean = false, checkBanner: Boolean = false): Boolean =
        isAdAllowed(category, checkInternet, checkBanner)

    @JvmStatic
    fun canShowNativeAdLimited(category: Int = -1, requireConsent: Boolean = false, requireIdentity: Boolean = false): Boolean =
        isAdAllowed(category, requireConsent, requireIdentity)

    /**
     * Unlike the isAdAllowed aliases above, this method and the two canShow…Ad methods below go
     * through canShowNativeAd, so adShowI and the random drop apply.
     */
    @JvmStatic
    fun canLoadNative(adCategory: Int = -1, isHasNetwork: Boolean = false, ignoreBlockList: Boolean = false): Boolean =
        canShowNativeAd(adCategory, isHasNetwork, ignoreBlockList)

    /** True when an interstitial is loaded (a miss starts a load). */
    @JvmStatic
    val isAdLoaded: Boolean
        get() = isNativeLoadedFlag()

    /**
     * position is used as the layout sub-type, with no activity and no custom colours.
     */
    @JvmStatic
    fun runAd(container: FrameLayout, position: Int, scene: String, task: AdCallback?): Boolean =
        showNativeAd(container, position, scene, callback = task)

    @JvmStatic
    fun canShowSceneAd(adCategory: Int, checkConsent: Boolean, requireIdentity: Boolean = false): Boolean =
        canShowNativeAd(adCategory, checkConsent, requireIdentity)

    @JvmStatic
    fun canShowInterstitial(adCategory: Int, checkConsent: Boolean, requireIdentity: Boolean = false): Boolean =
        canShowNativeAd(adCategory, checkConsent, requireIdentity)

    /** Shows the loaded interstitial for [scene] at once; without one, a load starts for later. */
    @JvmStatic
    fun showInterstitial(activity: Activity, scene: String) = nativeLoader.showAd(activity, scene)

    @JvmStatic
    fun showNative(
        container: FrameLayout,
        layoutType: Int,
        scene: String,
        activity: FragmentActivity? = null,
        backgroundColorRes: Int = -1,
        buttonBackgroundRes: Int = -1,
        callback: AdCallback?
    ): Boolean = showNativeAd(container, layoutType, scene, activity, backgroundColorRes, buttonBackgroundRes, callback)

    @JvmStatic
    fun destroyNativeAd(nativeAd: NativeAd?) {
        // A null ad is ignored, and any error from destroy is swallowed, so this cleanup never
        // throws to its caller.
        if (nativeAd == null) return
        try { nativeAd.destroy() } catch (_: Throwable) {}
    }

    // Initialization callback
    override fun onInitializationComplete(status: InitializationStatus) {
        // Set first, so isInitialized already reads true when the loads below start.
        initState = 2
        if (DisplayUtils.isDebugBuild()) {
            val adapterStatusMap = status.adapterStatusMap
            for (adapter in adapterStatusMap.keys) {
                val info = adapterStatusMap[adapter]!!
                info.description
                info.latency
            }
        }
        // Privacy flags
        VunglePrivacy.setCCPAStatus(true)
        VunglePrivacy.setGDPRStatus(true, "1.3.1")
        Analytics.logEvent(5001, null)

        // Starts both the native pool and the interstitial loader now that the SDK is ready.
        preloadAdPool()
        loadNativeAd()
        if (DisplayUtils.isDebugBuild()) {
            // In debug builds only, and only when a fetcher is set: any earlier subscription is
            // disposed and its context dropped before a new one is made, so repeated init
            // callbacks leave one live subscription.
            adIdFetcher?.let { preloader ->
                val ctx = contextRef?.get()
                preloader.disposable?.let {
                    try { it.dispose() } catch (_: Throwable) {}
                    preloader.disposable = null
                }
                preloader.contextRef?.clear()
                preloader.contextRef = null
                preloader.contextRef = SoftReference(ctx)
                // The result and the error go to two ResultConsumer2 instances (0 and 1) bound to
                // the fetcher. The returned disposable is stored so the next init can cancel it.
                preloader.disposable = RxObservable.create(preloader)
                    .map(MultiTypeCallback.TYPE_2)
                    .observeOn(MainScheduler.mainThread())
                    .subscribeOn(RxSchedulers.computationScheduler)
                    .subscribe(
                        ResultConsumer2(preloader, 0),
                        ResultConsumer2(preloader, 1)
                    )
            }
        }
    }
}
