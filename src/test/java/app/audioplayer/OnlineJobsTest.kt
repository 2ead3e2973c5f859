/*
 * Robolectric tests that run the explore feed, search and network-stream pages against a
 * LocalSiteServer with canned JSON and an HLS stream that an ffmpeg process builds. Each test
 * registers responses by path before opening the screen. It then waits on the screen's fields,
 * checks the query the server last received, and finally builds VideoPlayerActivity from the
 * started intent and waits until ExoPlayer plays. The API base passes through a system property
 * that start() sets and stop() clears. ffmpeg must be on the path for the stream tests.
 */
package app.audioplayer

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.media3.exoplayer.hls.HlsManifest
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dialog3.ExploreFragment
import app.search.SearchActivity
import java.io.File
import java.net.URI
import java.nio.file.Files
import java.time.Duration
import localserver.LocalSiteServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import q.p.x.v.u.w.ng.R
import q.p.x.v.u.w.ng.waitFor
import q.p.x.v.u.w.ng.tap
import unnamed.ApiConfig
import unnamed.PrefsStore

/** The explore feed and the search fill from the (local) site and play an HLS stream; a typed URL plays. */
@RunWith(RobolectricTestRunner::class)
class OnlineJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A new server is started for every test and closed after it.
     */
    private lateinit var server: LocalSiteServer

    @Before
    fun start() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        server = LocalSiteServer()
        // Set before any screen is built, so the app's API base points at this server.
        System.setProperty(ApiConfig.BASE_PROPERTY, server.baseUrl())
        // The API base is read once per run; when an earlier test fixed it, serve at that address.
        if (ApiConfig.BASE_URL != server.baseUrl()) {
            // The first server is closed before its replacement opens on the fixed port. For
            // example, if the first test ran on port N, every later test serves on N.
            server.close()
            server = LocalSiteServer(URI(ApiConfig.BASE_URL).port)
            System.setProperty(ApiConfig.BASE_PROPERTY, server.baseUrl())
        }
    }

    @After
    fun stop() {
        server.close()
        // Clearing the property keeps later tests from inheriting this server's address.
        System.clearProperty(ApiConfig.BASE_PROPERTY)
    }

    /** Idles the main looper until cond holds (network and io threads run meanwhile). */
    private fun rowOf(list: RecyclerView, position: Int): View {
        // Idling lets pending adapter updates and layout run so the view holder exists; the !!
        // throws if the row is not laid out.
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** An HLS stream (playlist and 2 s segments) made by ffmpeg and served at /hls/; returns the playlist URL. */
    private fun hlsStream(): String {
        val dir = Files.createTempDirectory("hls").toFile()
        // The color source gives 6 s of 32x24 video at 10 fps. GOP 10 puts a keyframe every
        // second, so 2 s segments cut cleanly into s0 to s2, and list size 0 keeps every segment
        // in the playlist.
        val ffmpeg = ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "color=c=blue:s=32x24:d=6:r=10",
            "-c:v", "libx264", "-g", "10", "-f", "hls", "-hls_time", "2", "-hls_list_size", "0",
            "-hls_segment_filename", File(dir, "s%d.ts").path, File(dir, "s.m3u8").path).inheritIO().start()
        // A non-zero exit fails the test here, before any screen is built.
        assertEquals(0, ffmpeg.waitFor())
        // Every file is served under /hls/ by its own name, the playlist included, so the
        // playlist's relative segment names resolve.
        dir.listFiles()!!.forEach { server.put("/hls/${it.name}", it.readBytes(), "application/octet-stream") }
        return server.url("/hls/s.m3u8")
    }

    /** Opens the player the screen asked for and waits until it plays the HLS stream (segments may come from the player's cache). */
    private fun playsHls(next: Intent, url: String) {
        assertEquals(VideoPlayerActivity::class.java.name, next.component!!.className)
        // A device always has a system brightness; Robolectric starts without one.
        Settings.System.putInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128)
        val exo = Robolectric.buildActivity(VideoPlayerActivity::class.java, next).setup().get().player!!
        // The player must hold exactly the URL the screen resolved.
        assertEquals(url, exo.currentMediaItem!!.localConfiguration!!.uri.toString())
        waitFor("playing") { exo.isPlaying }
        // An HlsManifest shows that the stream went through the HLS path rather than being played
        // as a plain file.
        assertTrue(exo.currentManifest is HlsManifest)
        assertNull(exo.playerError)
    }

    @Test
    fun exploreFeedFillsLoadsMoreAndPlaysAStreamAfterTheDisclaimer() {
        // The second item has no thumbnail URL, and durations are given in seconds.
        server.putText("/api/videos", """{"list":[{"id":"x1","title":"Cats","duration":95,"thumbnail_480_url":"http://127.0.0.1/t1.jpg"},
            {"id":"x2","title":"Dogs","duration":60}]}""", "application/json")
        val stream = hlsStream()
        // Metadata is served only for x1, the item tapped later.
        server.putText("/player/metadata/video/x1", """{"qualities":{"auto":[{"url":"$stream"}]}}""", "application/json")
        // The next page's thumbnail path is relative; its assert expects it resolved against the
        // server.
        server.putText("/api/items", """{"data":[{"id":7,"name":"Birds","duration":30,"views":5,"thumbnailPath":"/static/b.jpg"}]}""", "application/json")

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<ViewPager2>(R.id.mViewPager).setCurrentItem(2, false)
        val explore = main.supportFragmentManager.fragments.filterIsInstance<ExploreFragment>().single()
        // Page 2 of the pager is the explore tab, and the wait ends when both feed items arrive.
        waitFor("feed") { explore.scopeIO.size == 2 }
        assertEquals(listOf("Cats", "Dogs"), explore.scopeIO.map { it.name })
        assertEquals("http://127.0.0.1/t1.jpg", explore.scopeIO[0].thumbnailUrl)
        // The first load asks for page 1.
        assertTrue(server.lastQuery("/api/videos").contains("page=1"))

        // Load more appends the next page (the feed's host list).
        explore.onLoadMore(explore.binding.loadMore)
        // Load more appends one item to the two already shown.
        waitFor("more") { explore.scopeIO.size == 3 }
        assertEquals("Birds", explore.scopeIO[2].name)
        assertEquals(server.url("/static/b.jpg"), explore.scopeIO[2].thumbnailUrl)
        // Refresh loads the first page afresh in place of the list.
        explore.onRefresh(explore.binding.loadMore)
        // The size falls back to 2, so refresh replaces the list rather than appending to it.
        waitFor("refresh") { explore.scopeIO.size == 2 }

        // The first tap shows the disclaimer; its button resolves the stream and opens the player.
        val list = explore.binding.recyclerView
        // rowOf idles the looper, then returns row 0, which is Cats.
        val row = rowOf(list, 0)
        assertEquals("Cats", row.findViewById<TextView>(R.id.mTitleTv).text.toString())
        tap(row)
        shadowOf(Looper.getMainLooper()).idle()
        // Nothing starts until the disclaimer is accepted.
        assertNull(shadowOf(main).nextStartedActivity)
        val tips = explore.tipsDialog!!
        tap(tips.dialog!!.findViewById(R.id.mBottomBt))
        waitFor("player") { shadowOf(main).peekNextStartedActivity() != null }
        // Accepting the disclaimer stores a flag in prefs.
        assertTrue(PrefsStore.getBoolean(main, "mvirnbri22oen", false))
        assertEquals("x1", VideoPlayerActivity.pendingVideoInfo!!.videoID)
        // The pending statics carry the chosen video to the player before it starts.
        assertTrue(VideoPlayerActivity.pendingIsStream)
        playsHls(shadowOf(main).nextStartedActivity, stream)

        // The search icon shows its disclaimer first; accepting it opens the search page.
        tap(explore.binding.searchIcon)
        shadowOf(Looper.getMainLooper()).idle()
        tap(explore.searchDialog!!.dialog!!.findViewById(R.id.mBottomBt))
        assertEquals(SearchActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // Accepting the search disclaimer stores its own flag.
        assertTrue(PrefsStore.getBoolean(main, "opqrigreqn24vnu", false))
    }
    @Test
    fun searchFillsTheListLoadsPageTwoAndPlaysTheChosenVideo() {
        // The live item has no duration, and only "Cat show" is expected to be listed.
        server.putText("/api/search", """{"data":[{"id":7,"name":"Cat show","duration":30,"views":500000000},
            {"id":8,"name":"Live cat","isLive":true}]}""", "application/json")
        val stream = hlsStream()
        // Only item 7 gets a streaming playlist, pointing at the HLS stream.
        server.putText("/api/items/7", """{"id":7,"name":"Cat show","streamingPlaylists":[{"playlistUrl":"$stream"}]}""", "application/json")

        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        search.findViewById<EditText>(R.id.mInputEt).setText("  ")
        tap(search.findViewById(R.id.mSearchIv))
        // A query of spaces alone is rejected with a toast and no request.
        assertEquals(app.getString(R.string.tips_input_search), ShadowToast.getTextOfLatestToast())
        search.findViewById<EditText>(R.id.mInputEt).setText("cat")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        tap(search.findViewById(R.id.mSearchIv))
        waitFor("results") { search.items.isNotEmpty() }
        assertEquals(listOf("Cat show"), search.items.map { it.name })
        // 500000000 views are shown as "500.0M views".
        assertEquals("500.0M views", search.items[0].uiDesViews)
        assertTrue(server.lastQuery("/api/search").contains("search=cat"))
        // The first page starts at 0.
        assertTrue(server.lastQuery("/api/search").contains("start=0"))

        // Load more asks for the page after the shown items and appends it.
        server.putText("/api/search", """{"data":[{"id":9,"name":"Dog show","duration":20,"views":2}]}""", "application/json")
        search.onLoadMore(search.binding.toolbar)
        waitFor("page 2") { search.items.size == 2 }
        assertEquals(listOf("Cat show", "Dog show"), search.items.map { it.name })
        // The next start equals the count of items already shown, here 1.
        assertTrue(server.lastQuery("/api/search").contains("start=1"))

        tap(rowOf(search.binding.list, 0))
        shadowOf(Looper.getMainLooper()).idle()
        tap(search.bottomDialog!!.dialog!!.findViewById(R.id.mBottomBt))
        waitFor("player") { shadowOf(search).peekNextStartedActivity() != null }
        // For a search pick, pendingPath holds the video's title.
        assertEquals("Cat show", VideoPlayerActivity.pendingPath)
        playsHls(shadowOf(search).nextStartedActivity, stream)
    }

    @Test
    fun aTypedUrlFromTheToolsTabReachesThePlayer() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Page 3 is the tools tab, and two seconds of idle let it settle before the link icon is
        // tapped.
        main.findViewById<ViewPager2>(R.id.mViewPager).setCurrentItem(3, false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        tap(main.findViewById(R.id.mLinkIv))
        val open = shadowOf(main).nextStartedActivity
        assertEquals(NetStreamActivity::class.java.name, open.component!!.className)

        val page = Robolectric.buildActivity(NetStreamActivity::class.java, open).setup().get()
        page.findViewById<EditText>(R.id.mInputEt).setText("abc.com/live")
        tap(page.findViewById(R.id.mPlayBt))
        // A URL without a scheme is rejected with a toast, and nothing starts.
        assertEquals(app.getString(R.string.tips_network_stream_url_illegal), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(page).nextStartedActivity)

        val url = hlsStream()
        // The surrounding spaces do not stop playback, because the player later holds exactly the
        // bare URL.
        page.findViewById<EditText>(R.id.mInputEt).setText(" $url ")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        tap(page.findViewById(R.id.mPlayBt))
        playsHls(shadowOf(page).nextStartedActivity, url)
    }
}
