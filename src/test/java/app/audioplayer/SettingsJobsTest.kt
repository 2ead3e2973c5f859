/*
 * Checks the settings screen reached from the tools tab, and the Instagram web log-in reached from
 * a parse error. Each test starts a LocalSiteServer and points ApiConfig's base property at it
 * before any activity is built, then clears both afterwards so later tests see neither.
 * Robolectric's package manager starts empty, so the first test installs a chooser and a store
 * activity to receive the settings' intents. The second test leaves them out to reach the error
 * toasts. Instagram session cookies are written straight into CookieManager, as the site would set
 * them, and read back through VideoCacheHelper.
 */
package app.audioplayer

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import app.bookmark.BrowserInfoActivity
import app.dialog2.DisclaimerTipsDialog
import app.dialog2.RateDialog
import app.dialog3.DownloadHomeFragment
import app.download.ui.WebPageActivity
import app.error.StateException
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import java.time.Duration
import localserver.LocalSiteServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import q.p.x.v.u.w.ng.R
import q.p.x.v.u.w.ng.tap
import unnamed.ApiConfig
import unnamed.PrefsStore
import unnamed.VideoCacheHelper

/** Settings from the tools tab, and the Instagram web log-in when a link needs a session. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    /**
     * Robolectric's application for this test.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Created anew in start for every test and closed in stop.
     */
    private lateinit var server: LocalSiteServer

    @Before
    fun start() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        server = LocalSiteServer()
        // Set here, before any activity is built, so the app's API base resolves to the local
        // server.
        System.setProperty(ApiConfig.BASE_PROPERTY, server.baseUrl())
    }

    @After
    fun stop() {
        server.close()
        // Cleared so the next test in the same process does not inherit this server's address.
        System.clearProperty(ApiConfig.BASE_PROPERTY)
    }

    /**
     * Runs the main looper's posted work for the given seconds of virtual time, 2 by default.
     */
    private fun idle(seconds: Long = 2) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Starts the home, lets it run 3 s, selects the tools tab and returns the home with its tools
     * fragment; single() fails unless exactly one DownloadHomeFragment is attached.
     */
    private fun toolsTab(): Pair<MainActivity, DownloadHomeFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(3)
        main.findViewById<BottomNavigationView>(R.id.mAmbBottomNav).selectedItemId = R.id.navigation_tools
        idle()
        return main to main.supportFragmentManager.fragments.filterIsInstance<DownloadHomeFragment>().single()
    }

    /** A device has a chooser and a store app; Robolectric's package manager starts empty. */
    private fun installActivity(pkg: String, cls: String, action: String, scheme: String? = null) {
        // Registers the component first, then an intent filter for it.
        val name = ComponentName(pkg, cls)
        shadowOf(app.packageManager).addActivityIfNotPresent(name)
        // The filter needs CATEGORY_DEFAULT because implicit intents given to startActivity only
        // resolve to filters that list it; a scheme is added only when given, as for the store's
        // market links.
        shadowOf(app.packageManager).addIntentFilterForActivity(name, IntentFilter(action).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            scheme?.let { addDataScheme(it) }
        })
    }

    /**
     * Sets one cookie as "name=value" on the Instagram origin, the way a site response would.
     */
    private fun cookie(name: String, value: String) =
        CookieManager.getInstance().setCookie("https://www.instagram.com", "$name=$value")

    @Test
    fun settingsFromTheToolsTabMailsSharesRatesAndLogsOut() {
        // Installed before the screen starts, so the chooser intents and the store link resolve.
        installActivity("android", "com.android.internal.app.ChooserActivity", Intent.ACTION_CHOOSER)
        installActivity("com.android.vending", "com.android.vending.AssetBrowserActivity", Intent.ACTION_VIEW, "market")
        val (main, _) = toolsTab()
        tap(main.findViewById(R.id.mSettingsIv))
        val open = shadowOf(main).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, open.component!!.className)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, open).setup().get()
        assertEquals("Version: 1.3.1", settings.findViewById<TextView>(R.id.kDesTv).text.toString())
        val path = settings.findViewById<TextView>(R.id.fDurationTv).text.toString()
        // Passes only if the folder ending in XMPlayer exists on disk when the screen shows its
        // path.
        assertTrue(path, path.endsWith("XMPlayer") && File(path).isDirectory)

        // Taps a row, runs the looper for a second and returns the next recorded intent, or null
        // when the tap started nothing.
        fun open(id: Int): Intent? {
            tap(settings.findViewById(id))
            idle(1)
            return shadowOf(settings).nextStartedActivity
        }
        // Feedback opens a chooser wrapping a send intent aimed at one mail app package, with
        // exactly one address.
        val mail = open(R.id.mFeedbackLl)!!
        assertEquals(Intent.ACTION_CHOOSER, mail.action)
        val send = mail.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("com.google.android.gm", send.`package`)
        assertEquals("feedback@mail.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        val share = open(R.id.mShareLl)!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("play.google.com/store/apps/details"))
        // extra_type tells the info page what to show: 1 here for privacy, 2 below for terms.
        assertEquals(1, open(R.id.mPrivacyLl)!!.getIntExtra("extra_type", 0))
        val terms = open(R.id.mTermsLl)!!
        assertEquals(BrowserInfoActivity::class.java.name, terms.component!!.className)
        assertEquals(2, terms.getIntExtra("extra_type", 0))

        // Rate: five stars go on to the store app.
        assertNull(open(R.id.mRateUsLl))
        val rate = settings.supportFragmentManager.findFragmentByTag("SO") as RateDialog
        tap(rate.dialog!!.findViewById(R.id.mStar5Iv))
        tap(rate.dialog!!.findViewById(R.id.mConfirmBt))
        idle(1)
        val store = shadowOf(settings).nextStartedActivity
        // Five stars lead to a market-scheme link for the app, aimed at the store package
        // installed above.
        assertEquals("market://details?id=free.xvideos.downloader", store.dataString)
        assertEquals("com.android.vending", store.`package`)

        open(R.id.mDisclaimerLl)
        // The disclaimer is found under its class name as tag.
        val disclaimer = settings.supportFragmentManager.findFragmentByTag(DisclaimerTipsDialog::class.java.name) as DisclaimerTipsDialog
        assertTrue(disclaimer.isDialogShowing())
        assertEquals(app.getString(R.string.des_disclaimer_content), disclaimer.dialog!!.findViewById<TextView>(R.id.mDesTv).text.toString())
        tap(disclaimer.dialog!!.findViewById(R.id.mBottomBt))
        idle(1)
        // After its button is tapped, the dialog fragment is gone from the manager.
        assertNull(settings.supportFragmentManager.findFragmentByTag(DisclaimerTipsDialog::class.java.name))

        // Log-out expires the Instagram session cookies the web log-in left.
        cookie("sessionid", "s1"); cookie("ds_user_id", "7"); cookie("csrftoken", "c")
        // With all three cookies present, VideoCacheHelper returns a non-null map.
        assertNotNull(VideoCacheHelper.getInstagramSessionCookies())
        open(R.id.mLogoutInsLl)
        val sheet = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.title_logout_instagram), sheet.findViewById<TextView>(R.id.mViewsTv).text.toString())
        // mTabTv confirms the log-out in the sheet.
        tap(sheet.findViewById(R.id.mTabTv))
        idle(1)
        // Robolectric's cookie store reads only "Expires", so the expired names stay, emptied.
        assertEquals("", VideoCacheHelper.getInstagramSessionCookies()?.get("sessionid") ?: "")
        assertEquals(app.getString(R.string.tips_logout_instagram_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withoutMailShareOrStoreAppsSettingsSaysSoAndLowRatingsOnlyThank() {
        // Built with no intent and, unlike the first test, with no chooser or store activity
        // installed.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        fun tapFor(id: Int): String? {
            tap(settings.findViewById(id))
            idle(1)
            // Returns the latest toast, which each tap is expected to replace.
            return ShadowToast.getTextOfLatestToast()
        }
        // With nothing to take the chooser intents, feedback and share each show an error toast.
        assertEquals(app.getString(R.string.tips_do_feedback_error), tapFor(R.id.mFeedbackLl))
        assertEquals(app.getString(R.string.tips_do_share_error), tapFor(R.id.mShareLl))
        // Opens the rating dialog afresh, taps the given star and confirms, returning the toast
        // this leaves.
        fun rate(star: Int): String? {
            tapFor(R.id.mRateUsLl)
            val dialog = (settings.supportFragmentManager.findFragmentByTag("SO") as RateDialog).dialog!!
            tap(dialog.findViewById(star))
            tap(dialog.findViewById(R.id.mConfirmBt))
            idle(1)
            return ShadowToast.getTextOfLatestToast()
        }
        // Four stars only thank; five stars try the store, which is missing here.
        assertEquals(app.getString(R.string.tips_rate_feedback), rate(R.id.mStar4Iv))
        assertEquals(app.getString(R.string.tips_do_rate_us_error), rate(R.id.mStar5Iv))
        // Null shows that no tap in this test started an activity, since no recorded intent was
        // taken before.
        assertNull(shadowOf(settings).nextStartedActivity)
    }

    @Test
    fun aLinkThatNeedsLogInOpensTheWebLogInWhichKeepsItsCookies() {
        // Only the home is needed; its tools fragment receives the error.
        val (main, home) = toolsTab()
        // What the parser reports when Instagram wants a session. The parse itself first reads the
        // page at instagram.com (UrlParseTask kind 24), which no test may reach.
        home.onError("https://www.instagram.com/p/CxYz123abc/", StateException("""{"require_login":true}"""))
        val tips = home.errorDialog!!
        assertTrue(tips.isShowing)
        // The dialog's bottom button carries the log-in label.
        assertEquals(app.getString(R.string.bt_login), tips.findViewById<TextView>(R.id.mBottomTv)!!.text.toString())
        tap(tips.findViewById(R.id.mBottomTv)!!)
        val open = shadowOf(main).nextStartedActivity
        assertEquals(WebPageActivity::class.java.name, open.component!!.className)

        val page = Robolectric.buildActivity(WebPageActivity::class.java, open).setup().get()
        // The web view is the container's first child.
        val web = page.findViewById<FrameLayout>(R.id.mContainerFl).getChildAt(0) as WebView
        assertEquals(WebPageActivity.LOGIN_URL, shadowOf(web).lastLoadedUrl)
        assertEquals("Instagram", page.findViewById<TextView>(R.id.mTitleTv).text.toString())
        // A page without a session leaves the log-in open; once the site sets it, the page closes.
        shadowOf(web).webViewClient.onPageFinished(web, WebPageActivity.LOGIN_URL)
        idle(1)
        assertTrue(!page.isFinishing)
        // Setting the cookies between the two calls is what decides the second outcome.
        cookie("sessionid", "s1"); cookie("ds_user_id", "7"); cookie("csrftoken", "c")
        shadowOf(web).webViewClient.onPageFinished(web, "https://www.instagram.com/")
        idle(1)
        assertTrue(page.isFinishing)
        // VideoCacheHelper now reads back the session value written above.
        assertEquals("s1", VideoCacheHelper.getInstagramSessionCookies()!!["sessionid"])
    }
}
