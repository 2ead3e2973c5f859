/*
 * Exercises the in-app browser under Robolectric: tabs, the address bar, the menu popup, the parse
 * button, bookmarks, history, the homepage setting and the info pages. start points ApiConfig at a
 * LocalSiteServer, moved to the PeerTube host's port when needed, and serves two small pages. It
 * also stores home.html as the homepage and empties the tab list, history, bookmarks and click
 * throttle, which all live across tests. Pages never really load: pageLoaded calls the web view
 * client's callbacks by hand and adds the URL to the shadow's history. stop finishes every browser
 * opened through openBrowser and closes the server.
 */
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
import q.p.x.v.u.w.ng.waitFor
import q.p.x.v.u.w.ng.tap
import unnamed.AbstractEncoder
import unnamed.ApiConfig
import unnamed.ClickThrottle
import unnamed.MediaPickerBottomSheet
import unnamed.PrefsStore
import unnamed.WebTabManager

/** The browser (tabs, address bar, menu, parse button), bookmarks and history, the homepage setting, the info pages. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [BrowserJobsTest.PictureWebView::class])
class BrowserJobsTest {
    /** Robolectric's WebView answers capturePicture with null; a device's gives the page's picture (here a blank one). */
    @Implements(WebView::class)
    class PictureWebView : ShadowWebView() {
        /**
         * Replaces WebView.capturePicture for this whole class through its Config shadows,
         * returning an empty Picture.
         */
        @Implementation
        fun capturePicture(): Picture = Picture()
    }

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: LocalSiteServer
    /**
     * The first PeerTube host without its trailing slash; the parse test builds its watch and file
     * URLs on it.
     */
    private lateinit var host: String
    /**
     * Controllers of every browser openBrowser built, kept so stop can run them to destroy.
     */
    private val browsers = ArrayList<ActivityController<BrowserActivity>>()

    @Before
    fun start() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        server = LocalSiteServer()
        System.setProperty(ApiConfig.BASE_PROPERTY, server.baseUrl())
        // The PeerTube hosts are read once per run; when an earlier test fixed them, serve at that address.
        host = ApiConfig.PEERTUBE_HOST_ARRAY[0].removeSuffix("/")
        // The server is restarted only when its address differs from the host, and then listens on
        // that host's port.
        if (server.baseUrl() != "$host/") {
            server.close()
            server = LocalSiteServer(URI(host).port)
        }
        server.putText("/home.html", "<html><title>Home</title><body>home</body></html>", "text/html")
        server.putText("/news.html", "<html><title>News</title><body>news</body></html>", "text/html")
        // The same key the homepage test reads and writes, so every new browser opens home.html.
        PrefsStore.putString(app, "btehgrqe08eqw", server.url("/home.html"))
        // Tabs are kept across tests, so each test starts with none.
        WebTabManager.clearAllTabs()
        // The browser database outlives each test: start with no history and no bookmarks.
        AbstractEncoder.getAllRecords().forEach { AbstractEncoder.deleteHistoryById(it.id) }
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

    /**
     * Runs posted work for ms of virtual time, 1100 by default.
     */
    private fun idle(ms: Long = 1100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Starts the home, lets it run 3 s, then selects the tools tab.
     */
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
        tap(main.findViewById(R.id.mBrowserIv))
        // The browser button's recorded intent must name BrowserActivity; the activity is built
        // from it and its controller kept for stop.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(BrowserActivity::class.java, intent).setup().also { browsers.add(it) }.get()
    }

    /**
     * The current tab's web view; the !! fail the test if no tab or view exists.
     */
    private fun web(b: BrowserActivity): WebView = b.tabController!!.webView!!

    /** What the web view reports when its page has loaded. */
    private fun pageLoaded(b: BrowserActivity, url: String) {
        // The callbacks run in a real load's order, started then finished, with the URL pushed to
        // the shadow's back history in between so url and back navigation see it.
        val client = shadowOf(web(b)).webViewClient
        client.onPageStarted(web(b), url, null)
        shadowOf(web(b)).pushEntryToHistory(url)
        client.onPageFinished(web(b), url)
        idle()
    }

    /**
     * Idles 100 ms so the list binds its rows; a row not yet bound makes the !! fail.
     */
    private fun rowOf(list: RecyclerView, position: Int): View {
        idle(100)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Opens the browser's menu popup and taps one of its entries. */
    private fun menu(b: BrowserActivity, id: Int) {
        // The leading icon opens the popup; 300 ms let it show before the entry inside its content
        // view is tapped.
        tap(b.binding.leadingIcon)
        idle(300)
        tap(b.popupMenu!!.popupWindow!!.contentView.findViewById(id))
        idle()
    }

    @Test
    fun browserLoadsTheHomepageTypedUrlsAndTabsAndParsesThePage() {
        val home = server.url("/home.html")
        val news = "$host/videos/watch/42"
        // The watch URL sits on the PeerTube host, and the JSON at the matching API path is what
        // the parse reads: title Cats, one 360p file.
        server.putText("/api/v1/videos/42", """{"name":"Cats","duration":5,"files":[
            {"fileUrl":"$host/media/cats.mp4","size":900,"resolution":{"label":"360p"}}]}""", "application/json")
        val b = openBrowser()
        assertEquals(home, shadowOf(web(b)).lastLoadedUrl)
        assertEquals(home, b.binding.inputText.text.toString())
        // The title shows the tab count, 1 here.
        assertEquals("1", b.binding.titleText.text.toString())
        pageLoaded(b, home)

        // Typed on the keyboard, then its action key: the one the field asks the keyboard for.
        b.binding.inputText.setText("")
        val info = EditorInfo()
        // Typing goes through the field's own InputConnection, as a keyboard would.
        val keyboard = b.binding.inputText.onCreateInputConnection(info)
        keyboard.commitText(" $news ", 1)
        // The action masked out of imeOptions is the one the field asks the keyboard to show; the
        // loaded URL comes out with the spaces trimmed.
        keyboard.performEditorAction(info.imeOptions and EditorInfo.IME_MASK_ACTION)
        assertEquals(news, shadowOf(web(b)).lastLoadedUrl)
        assertEquals(news, b.binding.inputText.text.toString())
        pageLoaded(b, news)

        // The tab list's button opens a second tab on the homepage; its first row switches back.
        tap(b.binding.layout)
        tap(b.tabDialog!!.findViewById(R.id.mThbBottomBt)!!)
        assertEquals("2", b.binding.titleText.text.toString())
        assertEquals(home, shadowOf(web(b)).lastLoadedUrl)
        idle()
        tap(b.binding.layout)
        // Row 0 is the first tab, the one showing the news page.
        tap(rowOf(b.tabDialog!!.findViewById(R.id.mThbRv)!!, 0))
        assertEquals(news, b.binding.inputText.text.toString())

        // Parse: the disclaimer first, then the shown page is parsed and its formats offered.
        tap(b.binding.content)
        idle()
        val tips = b.supportFragmentManager.findFragmentByTag(DisclaimerTipsDialog::class.java.name) as DisclaimerTipsDialog
        tap(tips.dialog!!.findViewById(R.id.mBottomBt))
        // Confirming the disclaimer stores a positive long under this preferences key.
        assertTrue(app.getSharedPreferences(PrefsStore.FILE_NAME, 0).getLong("fqwefrewm10vpj", 0L) > 0L)
        // Polls until the latest dialog is the format sheet the parse opens.
        waitFor("format sheet") { ShadowDialog.getLatestDialog() is MediaPickerBottomSheet }
        assertEquals("Cats", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.mThbTitleTv).text.toString())

        // The menu's new tab makes a third one.
        menu(b, R.id.mMenuNewTabLl)
        // The count comes from WebTabManager, which start emptied.
        assertEquals(3, WebTabManager.getTabCount())
    }

    @Test
    fun closingTheShownTabShowsTheLastAndBackWalksPagesBeforeLeaving() {
        val home = server.url("/home.html")
        val news = server.url("/news.html")
        val b = openBrowser()
        pageLoaded(b, home)
        // open gives a second tab, shown at once.
        b.tabController!!.open(news)
        pageLoaded(b, news)
        tap(b.binding.layout)
        // Row 1 is the shown second tab; its close icon removes it.
        tap(rowOf(b.tabDialog!!.findViewById(R.id.mThbRv)!!, 1).findViewById(R.id.mThbCloseIv))
        assertEquals("1", b.binding.titleText.text.toString())
        assertEquals(home, b.binding.inputText.text.toString())

        // Loading news in the remaining tab puts it after home, so one back goes to home and the
        // next leaves.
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
        // The page load alone adds a history row; the wait polls the database for it.
        waitFor("history row") { AbstractEncoder.getAllRecords().any { it.url == home } }
        // The menu's bookmark entry saves the shown page.
        menu(b, R.id.mBookmarkIv)
        waitFor("bookmark row") { AbstractEncoder.getAllEntries().any { it.url == home } }

        // Bookmarks: the row opens its page in a new tab; edit mode deletes the selected rows.
        menu(b, R.id.mMenuBookmarksLl)
        // The list's intent is kept, because it is used twice.
        val bmIntent = shadowOf(b).nextStartedActivity
        val marks = Robolectric.buildActivity(BookmarkActivity::class.java, bmIntent).setup().get()
        waitFor("bookmark list") { marks.items.isNotEmpty() }
        // Tapping a bookmark row opens its page in a new tab and closes the list.
        tap(rowOf(marks.binding.recyclerView, 0).findViewById(R.id.mRootItemCl))
        idle()
        assertTrue(marks.isFinishing)
        assertEquals(2, WebTabManager.getTabCount())

        // A second list is built from the same intent, since the first has finished.
        val marks2 = Robolectric.buildActivity(BookmarkActivity::class.java, bmIntent).setup().get()
        waitFor("bookmark list") { marks2.items.isNotEmpty() }
        tap(marks2.binding.editIcon)
        // Select-all, delete and confirm remove every bookmark; the wait needs both the database
        // and the list empty.
        tap(marks2.binding.topSelectIcon)
        tap(marks2.binding.deleteLayout)
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.mConfirmBt))
        waitFor("bookmarks deleted") { AbstractEncoder.getAllEntries().isEmpty() && marks2.items.isEmpty() }
        assertEquals(View.VISIBLE, marks2.binding.emptyView.visibility)

        // History: the row opens its page; the row's delete removes it; the top delete clears all.
        AbstractEncoder.insertRecord(1L, server.url("/news.html"), server.baseUrl(), "News")
        menu(b, R.id.mMenuHistoryLl)
        val hIntent = shadowOf(b).nextStartedActivity
        assertEquals(HistoryActivity::class.java.name, hIntent.component!!.className)
        val hist = Robolectric.buildActivity(HistoryActivity::class.java, hIntent).setup().get()
        // Only items of type 0 are counted as page rows.
        waitFor("history list") { hist.items.count { it.type == 0 } == 2 }
        // The first such row's position serves both list instances, which show the same rows.
        val at = hist.items.indexOfFirst { it.type == 0 }
        val first = hist.items[at].url
        tap(rowOf(hist.findViewById(R.id.fRv), at).findViewById(R.id.mRootItemCl))
        idle()
        // Tapping the row loads its URL in the browser.
        assertEquals(first, shadowOf(web(b)).lastLoadedUrl)
        val hist2 = Robolectric.buildActivity(HistoryActivity::class.java, hIntent).setup().get()
        waitFor("history list") { hist2.items.count { it.type == 0 } == 2 }
        // The row's own delete icon removes just that row.
        tap(rowOf(hist2.findViewById(R.id.fRv), at).findViewById(R.id.mDeleteIv))
        waitFor("one history row left") { AbstractEncoder.getAllRecords().size == 1 && hist2.items.count { it.type == 0 } == 1 }
        // The delete icon at the top clears all rows after confirmation.
        tap(hist2.findViewById(R.id.mDeleteIv))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.mConfirmBt))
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
        // Tapping the field opens a UrlInputDialog instead of typing into the field.
        tap(field)
        idle()
        val dialog = settings.supportFragmentManager.findFragmentByTag(UrlInputDialog::class.java.name) as UrlInputDialog
        val input = dialog.binding.mInputEt
        assertEquals(server.url("/home.html"), input.text.toString())
        // Surrounding spaces are trimmed before the value is shown and stored.
        input.setText("  " + server.url("/news.html") + " ")
        tap(dialog.binding.mConfirmBt)
        idle()
        assertEquals(server.url("/news.html"), field.text.toString())
        assertEquals(server.url("/news.html"), PrefsStore.getString(app, "btehgrqe08eqw", ""))
        // A new tab opens on the stored homepage.
        menu(b, R.id.mMenuNewTabLl)
        assertEquals(server.url("/news.html"), shadowOf(web(b)).lastLoadedUrl)

        // With none stored, the default homepage is an address.
        PrefsStore.putString(app, "btehgrqe08eqw", "")
        val fresh = Robolectric.buildActivity(BrowserSettingsActivity::class.java, intent).setup().get()
        assertEquals("https://www.google.com/", fresh.findViewById<EditText>(R.id.mHomepageEt).text.toString())
    }

    @Test
    fun infoPagesShowTheirTitleAndPage() {
        val main = toolsTab()
        // The how-to button opens the info page with its title and its fixed page.
        tap(main.findViewById(R.id.mHowBt))
        val how = Robolectric.buildActivity(BrowserInfoActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals(app.getString(R.string.title_how_to_download), how.binding.titleView.text.toString())
        assertEquals("https://site.example/app-how-to-download/", shadowOf(webOf(how)).lastLoadedUrl)

        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // Each settings row opens the info page for its type; the back button finishes it, and
        // idling lets it close before the next.
        for ((id, title) in listOf(R.id.mPrivacyLl to R.string.title_privacy, R.id.mTermsLl to R.string.title_terms)) {
            tap(settings.findViewById(id))
            val page = Robolectric.buildActivity(BrowserInfoActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
            assertEquals(app.getString(title), page.binding.titleView.text.toString())
            tap(page.binding.backButton)
            assertTrue(page.isFinishing)
            idle()
        }
        // Without a known type the page closes at once.
        assertTrue(Robolectric.buildActivity(BrowserInfoActivity::class.java, Intent()).setup().get().isFinishing)
    }

    /**
     * The info page's web view is the first child of its container.
     */
    private fun webOf(a: BrowserInfoActivity): WebView = a.binding.webContainer.getChildAt(0) as WebView
}
