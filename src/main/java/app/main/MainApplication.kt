/*
 * Serves as the process-wide Application that wires up shared services at launch and tracks
 * activities for ad display. onCreate installs an RxJava error handler and stores the application
 * context. It registers itself for per-activity callbacks and on the process lifecycle, then
 * starts the remote config fetch and the consent helper, restores stored values, records country
 * codes, starts a background Rx pipeline and finally Python. Activity callbacks keep soft
 * references to the latest activity and hand a pending ad scene, flagged under
 * NativeAdManager.lock, to the first activity created or started. On return to the foreground, a
 * pending ad-click flag sends the user to the splash screen.
 */
package app.main

import unnamed.RxObservable
import unnamed.PrefsStore
import unnamed.MediaUtils
import unnamed.Analytics
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.audioplayer.MainActivity
import app.audioplayer.SplashActivity
import app.base.BaseActivity
import com.chaquo.python.Python
import com.chaquo.python.android.AndroidPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import java.lang.ref.SoftReference
import java.util.Locale
import unnamed.AbstractEncoder
import unnamed.ActivityRefRegistry
import unnamed.AdConfig2
import unnamed.CommonUtils3
import unnamed.ConsentHelper
import unnamed.ContextHolder
import unnamed.CrashReportingTask
import unnamed.FetchCompleteListener
import unnamed.DispatchKind
import unnamed.MainScheduler
import unnamed.MultiTypeDispatcher
import unnamed.NativeAdManager
import unnamed.RxSchedulers
import unnamed.SoftValueCache
import unnamed.WebTabManager

/**
 * Acts as its own ActivityLifecycleCallbacks and LifecycleObserver; both registrations happen in
 * onCreate, so none of the callbacks below fire before that point.
 */
class MainApplication : Application(), LifecycleObserver, Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Only activities outside BaseActivity are added to the registry here, each wrapped in a
        // SoftReference so the registry does not hold them strongly.
        if (activity !is BaseActivity) {
            val list = ActivityRefRegistry.activityRefs
            ActivityRefRegistry.activityRefs.add(SoftReference<Activity>(activity))
        }

        // Only MainActivity is handed to AbstractEncoder as the cached frame, and
        // onActivityDestroyed clears it again, so the two calls must stay paired to avoid keeping
        // a destroyed activity.
        if (activity is MainActivity) {
            AbstractEncoder.setCachedFrame(activity)
        }

        // Run a pending ad preload once an activity is available
        synchronized(NativeAdManager.lock) {
            // The check and the reset happen under the same lock, so the ad is shown once: if
            // sceneShown is true when an activity is created, it is shown there and the following
            // onActivityStarted finds false.
            if (NativeAdManager.sceneShown) {
                NativeAdManager.sceneShown = false
                NativeAdManager.adPreloader.showAd(activity, NativeAdManager.scene)
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity is MainActivity) {
            AbstractEncoder.setCachedFrame(null)
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        // Replace the reference to the current activity
        val activityRef = NativeAdManager.activityRef
        if (activityRef != null) {
            // The old reference is cleared before it is replaced, so NativeAdManager.activityRef
            // points at the most recently started activity.
            activityRef.clear()
            NativeAdManager.activityRef = null
        }

        NativeAdManager.activityRef = SoftReference<Activity>(activity)

        synchronized(NativeAdManager.lock) {
            if (NativeAdManager.sceneShown) {
                NativeAdManager.sceneShown = false
                NativeAdManager.adPreloader.showAd(activity, NativeAdManager.scene)
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppMoveToBackground() {
        NativeAdManager
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppMoveToForeground() {
        // After an ad click, coming back to the app opens the splash screen
        val activityRef = NativeAdManager.activityRef
        if (activityRef != null) {
            // If the soft reference has already been cleared, nothing happens and the pending flag
            // stays set for a later foreground event.
            val activity = activityRef.get()
            if (activity != null) {
                val lock = ActivityRefRegistry.lock
                var pending: Boolean
                synchronized(lock) {
                    pending = ActivityRefRegistry.pendingAdClick
                }
                if (pending) {
                    synchronized(lock) {
                        ActivityRefRegistry.pendingAdClick = false
                    }
                    // Any Throwable from building or starting the intent is logged through
                    // Analytics rather than escaping the callback; the flag is already cleared, so
                    // the launch is not retried.
                    try {
                        val intent = Intent(activity, SplashActivity::class.java)
                        intent.putExtra("extra_flag_from_ad_click", true)
                        activity.startActivity(intent)
                    } catch (t: Throwable) {
                        Analytics.logError(t)
                    }
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        AbstractEncoder.errorHandler = MultiTypeDispatcher.SELECTOR_27
        // The served RxJava reads its own plugin field, where AbstractEncoder.errorHandler stood for it.
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler(MultiTypeDispatcher.SELECTOR_27)

        // Reading the field makes the JVM initialize the class if it has not been initialized yet.
        SoftValueCache.INSTANCE

        // ContextHolder.getAppContext() is read later in this method, so this assignment must come
        // first.
        synchronized(ContextHolder::class.java) { ContextHolder.contextRef = SoftReference<Context>(applicationContext) }

        val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        CrashReportingTask.EMPTY_INSTANCE.payload = firebaseAnalytics

        // Registering here means activity callbacks and process ON_START/ON_STOP events arrive
        // only after the context holder and analytics above are set.
        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // Remote config without a minimum fetch interval, then fetch and activate
        val remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 0
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        // fetchAndActivate runs asynchronously and FetchCompleteListener receives the result
        // later, so the rest of onCreate cannot rely on fetched values.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(FetchCompleteListener(6, remoteConfig, this))

        // Ad consent system
        try {
            // If prepare or the constructor throws, AdConfig2.instance is not assigned; if start
            // throws, it stays assigned. In both cases startup continues.
            AdConfig2.prepare()
            val consentHelper = ConsentHelper(this)
            AdConfig2.instance = consentHelper
            consentHelper.start()
        } catch (t: Throwable) {}

        CommonUtils3.contextRef = SoftReference<Any>(this)

        // Load the stored values, "UNKNOWN" where none is stored
        val appCtx = ContextHolder.getAppContext()
        if (appCtx != null) {
            // Each value falls back to UNKNOWN both when the key is absent and when getString
            // returns null; if getAppContext returns null, the cached fields keep their previous
            // values.
            CommonUtils3.cachedDeviceId = PrefsStore.getString(appCtx, "salfkjraf25se", "UNKNOWN") ?: "UNKNOWN"

            CommonUtils3.cachedOaid = PrefsStore.getString(appCtx, "salfkjraf26se", "UNKNOWN") ?: "UNKNOWN"

            CommonUtils3.cachedAndroidId = PrefsStore.getString(appCtx, "salfkjraf27se", "UNKNOWN") ?: "UNKNOWN"

            CommonUtils3.cachedImei = PrefsStore.getString(appCtx, "salfkjraf28se", "UNKNOWN") ?: "UNKNOWN"

            CommonUtils3.cachedSerial = PrefsStore.getString(appCtx, "salfkjraf29se", "UNKNOWN") ?: "UNKNOWN"
        }

        CommonUtils3.sendTraceUrls()

        // Network and SIM country codes
        try {
            val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val networkCountryIso = tm.networkCountryIso
            // A null or empty code becomes an empty string and then UNKNOWN below. For example, a
            // networkCountryIso of us gives US, and an empty simCountryIso gives UNKNOWN.
            val area1 = if (networkCountryIso != null && !MediaUtils.isEmpty(networkCountryIso))
                networkCountryIso.uppercase(Locale.getDefault()) else ""
            val simCountryIso = tm.simCountryIso
            val area2 = if (simCountryIso != null && !MediaUtils.isEmpty(simCountryIso))
                simCountryIso.uppercase(Locale.getDefault()) else ""

            var a1 = area1
            var a2 = area2
            if (MediaUtils.isEmpty(a1)) a1 = "UNKNOWN"
            if (MediaUtils.isEmpty(a2)) a2 = "UNKNOWN"

            if (MediaUtils.isNotEmpty(a1)) {
                CommonUtils3.cachedImei = a1
            }
            // Each code is logged as an area parameter under its own event id: 2003 for the
            // network value and 2004 for the SIM value.
            val b1 = Bundle()
            b1.putString("area", a1)
            Analytics.logEvent(2003, b1)
            if (MediaUtils.isNotEmpty(a2)) {
                CommonUtils3.cachedSerial = a2
            }
            val b2 = Bundle()
            b2.putString("area", a2)
            Analytics.logEvent(2004, b2)
            // This runs only if every step before it succeeded, since any Throwable jumps to the
            // empty catch.
            CommonUtils3.persistCachedIds()
        } catch (t: Throwable) {}

        // Touches the tab list so that its holder is initialized
        WebTabManager.tabs

        // The pipeline subscribes on the computation scheduler and delivers on the main thread.
        // SELECTOR_23 receives items and SELECTOR_24 receives errors, and the returned
        // subscription is not kept.
        RxObservable.create(DispatchKind(26))
            .map(MultiTypeDispatcher.SELECTOR_22)
            .observeOn(MainScheduler.mainThread())
            .subscribeOn(RxSchedulers.computationScheduler)
            .subscribe(MultiTypeDispatcher.SELECTOR_23, MultiTypeDispatcher.SELECTOR_24)

        // Python.start runs synchronously on the main thread at the end of onCreate, after all
        // other setup.
        Python.start(AndroidPlatform(this))
    }

    override fun onLowMemory() {
        super.onLowMemory()

        // Caches are trimmed before System.gc so that the freed entries can be reclaimed;
        // System.gc is only a request that the runtime may ignore.
        AbstractEncoder.trimCaches()

        try {
            System.gc()
        } catch (t: Throwable) {}
    }
}
