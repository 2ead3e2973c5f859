package app.bookmark

import android.Manifest
import android.content.Intent
import android.graphics.Picture
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.audioplayer.MainActivity
import app.audioplayer.SettingsActivity
import app.dialog2.DisclaimerTipsDialog
import browser.dialog.UrlInputDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.net.URI
import java.time.Duration
import localserver.LocalSiteServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWebView
import q.p.x.v.u.w.ng.R
import unnamed.AbstractEncoder
import unnamed.ApiConfig
import unnamed.ClickThrottle
import unnamed.MediaPickerBottomSheet
import unnamed.PrefsStore
import unnamed.WebTabManager

/** Jobs 19-22: the browser (tabs, address bar, menu, parse button), bookmarks and history, the homepage setting, the info pages. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [BrowserJobsTest.PictureWebView::class])
class BrowserJobsTest {
    /** Robolectric's WebView answers capturePicture with null; a device's gives the page's picture (here a blank one). */
    @Implements(WebView::class)
    class PictureWebView : ShadowWebView() {
        @Implementation
        fun capturePicture(): Picture = Picture()
    }

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: LocalSiteServer
    private lateinit var host: String
    private val browsers = ArrayList<ActivityController<BrowserActivity>>()

    @Before
    fun start() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        server = LocalSiteServer()
        System.setProperty(ApiConfig.BASE_PROPERTY, server.baseUrl())
        // The PeerTube hosts are read once per run; when an earlier test fixed them, serve at that address.
        host = ApiConfig.PEERTUBE_HOST_ARRAY[0].removeSuffix("/")
        if (server.baseUrl() != "$host/") {
            server.close()
            server = LocalSiteServer(URI(host).port)
        }
        server.putText("/home.html", "<html><title>Home</title><body>home</body></html>", "text/html")
        server.putText("/news.html", "<html><title>News</title><body>news</body></html>", "text/html")
        PrefsStore.putString(app, "btehgrqe08eqw", server.url("/home.html"))
        WebTabManager.clearAllTabs()
        // The browser database outlives each test: start with no history and no bookmarks.
        AbstractEncoder.getAllRecords().forEach { AbstractEncoder.deleteBookmarkById(it.id) }
        AbstractEncoder.getAllEntries().forEach { AbstractEncoder.deleteRecordById(it.id) }
        // The click throttle outlives each test while the clock starts afresh: let every test's clicks through.
        (ClickThrottle::class.java.getDeclaredField("lastAccepted").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @After
    fun stop() {
        // Close the browsers: their receivers sit on the process-wide LocalBroadcastManager.
        browsers.forEach { it.get().finish(); it.pause().stop().destroy() }
        server.close()
        System.clearProperty(ApiConfig.BASE_PROPERTY)
    }

    private fun idle(ms: Long = 1100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            idle(200)
            if (cond()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out: $what")
    }

    private fun toolsTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(3000)
        main.findViewById<BottomNavigationView>(R.id.mAmbBottomNav).selectedItemId = R.id.navigation_tools
        idle()
        return main
    }

    /** The browser as the tools tab's browser button opens it. */
    private fun openBrowser(): BrowserActivity {
        val main = toolsTab()
        main.findViewById<View>(R.id.mBrowserIv).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(BrowserActivity::class.java, intent).setup().also { browsers.add(it) }.get()
    }

    private fun web(b: BrowserActivity): WebView = b.tabController!!.webView!!

    /** What the web view reports when its page has loaded. */
    private fun pageLoaded(b: BrowserActivity, url: String) {
        val client = shadowOf(web(b)).webViewClient
        client.onPageStarted(web(b), url, null)
        shadowOf(web(b)).pushEntryToHistory(url)
        client.onPageFinished(web(b), url)
        idle()
    }

    private fun rowOf(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Opens the browser's menu popup and taps one of its entries. */
    private fun menu(b: BrowserActivity, id: Int) {
        b.binding.leadingIcon.performClick()
        idle(300)
        b.popupMenu!!.popupWindow!!.contentView.findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun browserLoadsTheHomepageTypedUrlsAndTabsAndParsesThePage() {
        val home = server.url("/home.html")
        val news = "$host/videos/watch/42"
        server.putText("/api/v1/videos/42", """{"name":"Cats","duration":5,"files":[
            {"fileUrl":"$host/media/cats.mp4","size":900,"resolution":{"label":"360p"}}]}""", "application/json")
        val b = openBrowser()
        assertEquals(home, shadowOf(web(b)).lastLoadedUrl)
        assertEquals(home, b.binding.inputText.text.toString())
        assertEquals("1", b.binding.titleText.text.toString())
        pageLoaded(b, home)

        b.binding.inputText.setText(" $news ")
        b.onEditorAction(b.binding.inputText, EditorInfo.IME_ACTION_GO, null)
        assertEquals(news, shadowOf(web(b)).lastLoadedUrl)
        assertEquals(news, b.binding.inputText.text.toString())
        pageLoaded(b, news)

        // The tab list's button opens a second tab on the homepage; its first row switches back.
        b.binding.layout.performClick()
        b.tabDialog!!.findViewById<View>(R.id.mThbBottomBt)!!.performClick()
        assertEquals("2", b.binding.titleText.text.toString())
        assertEquals(home, shadowOf(web(b)).lastLoadedUrl)
        idle()
        b.binding.layout.performClick()
        rowOf(b.tabDialog!!.findViewById(R.id.mThbRv)!!, 0).performClick()
        assertEquals(news, b.binding.inputText.text.toString())

        // Parse: the disclaimer first, then the shown page is parsed and its formats offered.
        b.binding.content.performClick()
        idle()
        val tips = b.supportFragmentManager.findFragmentByTag(DisclaimerTipsDialog::class.java.name) as DisclaimerTipsDialog
        tips.dialog!!.findViewById<View>(R.id.mBottomBt).performClick()
        assertTrue(app.getSharedPreferences(PrefsStore.FILE_NAME, 0).getLong("fqwefrewm10vpj", 0L) > 0L)
        waitFor("format sheet") { ShadowDialog.getLatestDialog() is MediaPickerBottomSheet }
        assertEquals("Cats", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.mThbTitleTv).text.toString())

        // The menu's new tab makes a third one.
        menu(b, R.id.mMenuNewTabLl)
        assertEquals(3, WebTabManager.getTabCount())
    }

    @Test
    fun closingTheShownTabShowsTheLastAndBackWalksPagesBeforeLeaving() {
        val home = server.url("/home.html")
        val news = server.url("/news.html")
        val b = openBrowser()
        pageLoaded(b, home)
        b.tabController!!.open(news)
        pageLoaded(b, news)
        b.binding.layout.performClick()
        rowOf(b.tabDialog!!.findViewById(R.id.mThbRv)!!, 1).findViewById<View>(R.id.mThbCloseIv).performClick()
        assertEquals("1", b.binding.titleText.text.toString())
        assertEquals(home, b.binding.inputText.text.toString())

        pageLoaded(b, news)
        b.onKeyDown(KeyEvent.KEYCODE_BACK, null)
        assertEquals(home, web(b).url)
        assertFalse(b.isFinishing)
        b.onKeyDown(KeyEvent.KEYCODE_BACK, null)
        assertTrue(b.isFinishing)
    }

    @Test
    fun bookmarksAndHistoryListOpenDeleteAndClear() {
        val home = server.url("/home.html")
        val b = openBrowser()
        pageLoaded(b, home)
        waitFor("history row") { AbstractEncoder.getAllRecords().any { it.url == home } }
        menu(b, R.id.mBookmarkIv)
        waitFor("bookmark row") { AbstractEncoder.getAllEntries().any { it.url == home } }

        // Bookmarks: the row opens its page in a new tab; edit mode deletes the selected rows.
        menu(b, R.id.mMenuBookmarksLl)
        val bmIntent = shadowOf(b).nextStartedActivity
        val marks = Robolectric.buildActivity(BookmarkActivity::class.java, bmIntent).setup().get()
        waitFor("bookmark list") { marks.items.isNotEmpty() }
        rowOf(marks.binding.recyclerView, 0).findViewById<View>(R.id.mRootItemCl).performClick()
        idle()
        assertTrue(marks.isFinishing)
        assertEquals(2, WebTabManager.getTabCount())

        val marks2 = Robolectric.buildActivity(BookmarkActivity::class.java, bmIntent).setup().get()
        waitFor("bookmark list") { marks2.items.isNotEmpty() }
        marks2.binding.editIcon.performClick()
        marks2.binding.topSelectIcon.performClick()
        marks2.binding.deleteLayout.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.mConfirmBt).performClick()
        waitFor("bookmarks deleted") { AbstractEncoder.getAllEntries().isEmpty() && marks2.items.isEmpty() }
        assertEquals(View.VISIBLE, marks2.binding.emptyView.visibility)

        // History: the row opens its page; the row's delete removes it; the top delete clears all.
        AbstractEncoder.insertRecord(1L, server.url("/news.html"), server.baseUrl(), "News")
        menu(b, R.id.mMenuHistoryLl)
        val hIntent = shadowOf(b).nextStartedActivity
        assertEquals(HistoryActivity::class.java.name, hIntent.component!!.className)
        val hist = Robolectric.buildActivity(HistoryActivity::class.java, hIntent).setup().get()
        waitFor("history list") { hist.items.count { it.type == 0 } == 2 }
        val at = hist.items.indexOfFirst { it.type == 0 }
        val first = hist.items[at].url
        rowOf(hist.findViewById(R.id.fRv), at).findViewById<View>(R.id.mRootItemCl).performClick()
        idle()
        assertEquals(first, shadowOf(web(b)).lastLoadedUrl)
        val hist2 = Robolectric.buildActivity(HistoryActivity::class.java, hIntent).setup().get()
        waitFor("history list") { hist2.items.count { it.type == 0 } == 2 }
        rowOf(hist2.findViewById(R.id.fRv), at).findViewById<View>(R.id.mDeleteIv).performClick()
        waitFor("one history row left") { AbstractEncoder.getAllRecords().size == 1 && hist2.items.count { it.type == 0 } == 1 }
        hist2.findViewById<View>(R.id.mDeleteIv).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.mConfirmBt).performClick()
        waitFor("history cleared") { AbstractEncoder.getAllRecords().isEmpty() && hist2.items.isEmpty() }
    }

    @Test
    fun homepageSettingIsShownEditedAndUsedForNewTabs() {
        val b = openBrowser()
        menu(b, R.id.mMenuSettingsLl)
        val intent = shadowOf(b).nextStartedActivity
        val settings = Robolectric.buildActivity(BrowserSettingsActivity::class.java, intent).setup().get()
        val field = settings.findViewById<EditText>(R.id.mHomepageEt)
        assertEquals(server.url("/home.html"), field.text.toString())
        field.performClick()
        idle()
        val dialog = settings.supportFragmentManager.findFragmentByTag(UrlInputDialog::class.java.name) as UrlInputDialog
        val input = dialog.binding.mInputEt
        assertEquals(server.url("/home.html"), input.text.toString())
        input.setText("  " + server.url("/news.html") + " ")
        dialog.binding.mConfirmBt.performClick()
        idle()
        assertEquals(server.url("/news.html"), field.text.toString())
        assertEquals(server.url("/news.html"), PrefsStore.getString(app, "btehgrqe08eqw", ""))
        menu(b, R.id.mMenuNewTabLl)
        assertEquals(server.url("/news.html"), shadowOf(web(b)).lastLoadedUrl)
    }

    @Test
    fun infoPagesShowTheirTitleAndPage() {
        val main = toolsTab()
        main.findViewById<View>(R.id.mHowBt).performClick()
        val how = Robolectric.buildActivity(BrowserInfoActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals(app.getString(R.string.title_how_to_download), how.binding.titleView.text.toString())
        assertEquals("https://site.example/app-how-to-download/", shadowOf(webOf(how)).lastLoadedUrl)

        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        for ((id, title) in listOf(R.id.mPrivacyLl to R.string.title_privacy, R.id.mTermsLl to R.string.title_terms)) {
            settings.findViewById<View>(id).performClick()
            val page = Robolectric.buildActivity(BrowserInfoActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
            assertEquals(app.getString(title), page.binding.titleView.text.toString())
            page.binding.backButton.performClick()
            assertTrue(page.isFinishing)
            idle()
        }
        // Without a known type the page closes at once.
        assertTrue(Robolectric.buildActivity(BrowserInfoActivity::class.java, Intent()).setup().get().isFinishing)
    }

    private fun webOf(a: BrowserInfoActivity): WebView = a.binding.webContainer.getChildAt(0) as WebView
}
