/*
 * Robolectric tests that drive the app's ad and settings code through its real entry points and
 * read the results from static singletons such as NativeAdManager, DisplayUtils and CommonUtils3.
 * Each test builds the application or splash activity, then drains the main looper with idle so
 * that queued callbacks run before the assertions. Remote settings come from a temporary JSON file
 * named by the remoteconfig.file system property before fetchAndActivate. The country look-up is
 * aimed at a local TraceServer through the base-URL property.
 */
package q.p.x.v.u.w.ng

import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.audioplayer.SplashActivity
import org.robolectric.RuntimeEnvironment
import app.main.MainApplication
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import java.io.File
import localserver.TraceServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AdConfig2
import unnamed.CommonUtils3
import unnamed.DisplayUtils
import unnamed.FetchCompleteListener
import unnamed.NativeAdAdapter
import unnamed.NativeAdManager
import unnamed.RemoteConfig2
import unnamed.UrlConfig
import unnamed.VideoInfo3

@RunWith(RobolectricTestRunner::class)
/** Consent lets the ad stand-ins load; a native placement fills, an interstitial scene shows once;
 * the remote JSON reaches the gates; the country look-up sets the region flag. */
class AdsJobsTest {
    /**
     * Runs the tasks queued on the main looper, so callbacks posted there by the code under test
     * take effect before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The remote settings and the region flag outlive a test: later tests start from the defaults again. */
    @After
    fun resetRemoteSettings() {
        val empty = File.createTempFile("remote", ".json").apply { writeText("{}") }
        System.setProperty("remoteconfig.file", empty.path)
        val task = Firebase.remoteConfig.fetchAndActivate()
        // Polls until the fetch completes, so the file property is cleared only after the fetch
        // has used it.
        while (!task.isComplete) Thread.sleep(10)
        System.clearProperty("remoteconfig.file")
        System.clearProperty(UrlConfig.BASE_URL_PROPERTY)
        // Copies a freshly built RemoteConfig2 into DisplayUtils, replacing whatever
        // remoteJsonReachesGates loaded.
        DisplayUtils.copySettings(RemoteConfig2())
        CommonUtils3.emptyState.cnFlag = false
    }

    @Test
    fun nativePlacementFilledAndSceneShownOnce() {
        // MainApplication.onCreate has made the AdConfig2; the splash screen runs the consent update.
        val app = RuntimeEnvironment.getApplication() as MainApplication
        assertNotNull(AdConfig2.instance)
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle() // SDK initialized -> native pool and interstitial loads answered
        assertEquals(2, NativeAdManager.initState)

        val container = FrameLayout(activity)
        // The call must return true and leave a NativeAdView as the container's first child, whose
        // headline is checked next.
        assertTrue(NativeAdManager.showNativeAd(container, 5, "ntest", activity, callback = null))
        val adView = container.getChildAt(0) as NativeAdView
        assertEquals("Headline", (adView.headlineView as TextView).text.toString())

        val shown = NativeAdManager.nativeLoader.interstitialAd
        assertNotNull(shown)
        // One scene is set but onActivityStarted runs twice, and showCount must still be 1;
        // afterwards the loader must hold a different interstitial that has not been shown.
        NativeAdManager.setScene(activity, "itest")
        app.onActivityStarted(activity)
        app.onActivityStarted(activity)
        idle()
        assertEquals(1, shown!!.showCount)
        val next = NativeAdManager.nativeLoader.interstitialAd
        assertTrue(next != null && next !== shown && next.showCount == 0)

        // A tap on the shown ad's button: coming back to the app opens the splash screen once.
        activity.findViewById<ViewGroup>(android.R.id.content).addView(container)
        tap(adView.callToActionView!!)
        app.onAppMoveToForeground()
        // Drains every started intent and keeps the last; generateSequence stops at the first
        // null, so last() throws if nothing was started.
        val back = generateSequence { shadowOf(activity).nextStartedActivity }.last()
        assertTrue(back.getBooleanExtra("extra_flag_from_ad_click", false))
    }

    @Test
    fun aListAdSlotCollapsedBeforeItsAdCameOpensWhenTheAdIsBound() {
        val list = RecyclerView(RuntimeEnvironment.getApplication()).apply { layoutManager = LinearLayoutManager(context) }
        // The item's uiDesType 99 matches the view type passed to onCreateViewHolder, so this
        // holder is bound as the ad slot.
        val adapter = NativeAdAdapter(arrayListOf(VideoInfo3().apply { uiDesType = 99 }), list)
        val slot = adapter.onCreateViewHolder(list, 99)
        adapter.onBindViewHolder(slot, 0) // no ad loaded yet: the slot is collapsed
        assertEquals(0, slot.itemView.layoutParams.height)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        idle() // the native pool is filled
        // The same holder is bound again rather than recreated, so its height must switch from 0
        // to WRAP_CONTENT.
        adapter.onBindViewHolder(slot, 0)
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, slot.itemView.layoutParams.height)
    }

    @Test
    fun remoteJsonReachesGates() {
        val file = File.createTempFile("remote", ".json")
        // The config value is a JSON object written as an escaped string inside the outer JSON,
        // hence the doubled escaping.
        file.writeText("{\"config\": \"{\\\"c\\\":0,\\\"j\\\":1,\\\"l\\\":40,\\\"b\\\":\\\"bbbbbbbb\\\"}\"}")
        System.setProperty("remoteconfig.file", file.path)
        val rc = Firebase.remoteConfig
        val task = rc.fetchAndActivate()
        // The listener is attached before polling, and idle afterwards runs anything it posted to
        // the main looper.
        task.addOnCompleteListener(FetchCompleteListener(6, rc, null))
        while (!task.isComplete) Thread.sleep(10)
        idle()
        assertTrue(DisplayUtils.isConfigLoaded())
        assertTrue(DisplayUtils.isVersionAtLeast35())
        assertTrue(NativeAdManager.isAdAllowed())
        // Position -1 with both flags false must be refused even though ads are allowed overall.
        assertFalse(NativeAdManager.canShowNativeAd(-1, false, false))
    }

    @Test
    fun countryFlagFromLocalServer() {
        // Waits at most 10 seconds, draining the looper between 20 ms sleeps; on timeout it
        // returns quietly and the assertions fail instead.
        fun waitTrace() {
            val end = System.currentTimeMillis() + 10000
            while (CommonUtils3.traceInProgress && System.currentTimeMillis() < end) { Thread.sleep(20); idle() }
        }
        waitTrace() // the look-up MainApplication.onCreate started
        // Port 0 lets the system choose a free port, which baseUrl reports; use closes the server
        // when the block ends.
        TraceServer("127.0.0.1", 0, "CN", "US", "US").use { server ->
            System.setProperty(UrlConfig.BASE_URL_PROPERTY, server.baseUrl())
            CommonUtils3.sendTraceUrls()
            waitTrace()
            assertFalse(CommonUtils3.traceInProgress)
            assertTrue(CommonUtils3.emptyState.cnFlag)
            assertEquals("CN", CommonUtils3.cachedDeviceId)
        }
    }
}
