/*
 * Drives the download feature end to end under Robolectric: a LocalSiteServer, or in two tests a
 * bare JDK HttpServer, serves pages, API JSON and media, while the tests tap through MainActivity,
 * the format sheet and the Tasks tab or start rows directly through DownloadManager. start runs
 * before each test and points ApiConfig at the server; stop closes it and clears the property
 * afterwards. Every test waits through waitFor, which advances the main looper's fake clock while
 * background downloads run on real time. Results are checked against t_download rows and the bytes
 * written to disk.
 */
package app.dialog3

import android.Manifest
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.audioplayer.MainActivity
import app.bookmark.BrowserActivity
import app.download.DownloadListFragment
import app.download.ui.DownloadListActivity
import app.widget.FlashLightingView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sun.net.httpserver.HttpServer
import entity.DownloadInfo
import java.io.File
import java.io.RandomAccessFile
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.time.Duration
import localserver.LocalSiteServer
import media.tabs.MediaTabsFragment
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import q.p.x.v.u.w.ng.R
import q.p.x.v.u.w.ng.rowOf
import q.p.x.v.u.w.ng.tap
import unnamed.AbstractEncoder
import unnamed.ApiConfig
import unnamed.ClickThrottle
import unnamed.CommonUtils2
import unnamed.DownloadManager
import unnamed.MediaPickerBottomSheet
import unnamed.MediaUtils
import unnamed.PrefsStore
import unnamed.VideoCacheHelper

/** Pasted links parsed (host API, page parser), formats picked and downloaded; the engine resumes a partial file. */
@RunWith(RobolectricTestRunner::class)
class DownloadJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Opened in start and closed in stop, so each test gets its own server, possibly on a fixed
     * port.
     */
    private lateinit var server: LocalSiteServer
    /**
     * The first PeerTube host without its trailing slash; all page, API and media URLs in the
     * tests are built on it.
     */
    private lateinit var host: String

    @Before
    fun start() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        // The click throttle outlives a test in the sandbox while the clock starts again: forget earlier clicks.
        (ClickThrottle::class.java.getDeclaredField("lastAccepted").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        server = LocalSiteServer()
        // Set before ApiConfig's host array is first read, so only that first read sees this
        // test's address.
        System.setProperty(ApiConfig.BASE_PROPERTY, server.baseUrl())
        // The PeerTube hosts are read once per run; when an earlier test fixed them, serve at that address.
        host = ApiConfig.PEERTUBE_HOST_ARRAY[0].removeSuffix("/")
        // Example: if an earlier test's server was on port 40001 and this one bound 40002, host
        // still names 40001, so the new server is closed and reopened on port 40001 taken from
        // URI(host).
        if (server.baseUrl() != "$host/") {
            server.close()
            server = LocalSiteServer(URI(host).port)
        }
    }

    @After
    fun stop() {
        // Clearing the property lets the next test's start set its own server URL.
        server.close()
        System.clearProperty(ApiConfig.BASE_PROPERTY)
    }

    /**
     * Polls until done returns true, at most about 20 seconds of wall time, then fails with "timed
     * out: " plus what. Each pass runs main-looper tasks due within 100 ms of fake time and sleeps
     * 50 ms so worker threads can progress. A condition that already holds returns at once.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    /**
     * Takes the first match for the id; an empty result throws IndexOutOfBoundsException, which is
     * why callers check lastId before calling this on a new row.
     */
    private fun row(id: Long): DownloadInfo = MediaUtils.getListById(id)[0]

    /**
     * Reads the largest id in t_download; tests record it before an action and treat any larger
     * value afterwards as the new row.
     */
    private fun lastId(): Long {
        // Called first because sdkInstance is dereferenced with !!, which throws while it is null.
        CommonUtils2.initSdk()
        return CommonUtils2.sdkInstance!!.openHelper.readableDatabase.query("SELECT MAX(id) FROM t_download").use {
            it.moveToFirst(); it.getLong(0)
        }
    }

    /** The tools tab of a started home with [link] pasted and Parse tapped. */
    private fun parse(link: String, home: DownloadHomeFragment? = null): DownloadHomeFragment {
        // Passing home reuses an existing tab so a later parse runs on the same screen; otherwise
        // MainActivity is built, given 3 seconds, and switched to the tools tab.
        val tab = home ?: run {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            main.findViewById<BottomNavigationView>(R.id.mAmbBottomNav).selectedItemId = R.id.navigation_tools
            shadowOf(Looper.getMainLooper()).idle()
            PrefsStore.putLong(System.currentTimeMillis(), main, "fqwefrewm10vpj") // disclaimer seen today
            main.supportFragmentManager.fragments.filterIsInstance<DownloadHomeFragment>().single()
        }
        tab.binding.mInputEt.setText(link)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the button's click throttle
        // Returns right after the tap; callers wait for infoDialog themselves.
        tap(tab.binding.mParseBt)
        return tab
    }

    @Test
    fun pastedLinkIsParsedAndTheChosenFormatDownloaded() {
        // A non-zero pattern of length 40 000, so the final byte comparison tells it apart from
        // the all-zero 90 000-byte 720p file.
        val small = ByteArray(40_000) { (it % 7).toByte() }
        server.put("/media/cats-720.mp4", ByteArray(90_000), "video/mp4")
        server.put("/media/cats-360.mp4", small, "video/mp4")
        // The 360p file is listed second, so adapter position 1 picks it; the stored quality is
        // expected as "360P".
        server.putText("/api/v1/videos/42", """{"name":"Cats","duration":5,"account":{"displayName":"Ann"},"files":[
            {"fileUrl":"$host/media/cats-720.mp4","size":90000,"resolution":{"label":"720p"}},
            {"fileUrl":"$host/media/cats-360.mp4","size":40000,"resolution":{"label":"360p"}}]}""", "application/json")

        val home = parse("$host/videos/watch/42")

        waitFor("format sheet") { home.infoDialog?.isShowing == true }
        val sheet = home.infoDialog!!
        assertEquals("Cats", sheet.findViewById<TextView>(R.id.mThbTitleTv)!!.text.toString())
        val formats = sheet.findViewById<RecyclerView>(R.id.mThbRv)!!
        assertEquals(2, formats.adapter!!.itemCount)
        tap(formats.findViewHolderForAdapterPosition(1)!!.itemView)
        // Taken before the download tap, so the wait below sees the new row as an id greater than
        // this.
        val before = lastId()
        tap(sheet.findViewById(R.id.mThbBottomBt)!!)

        // Needs both a new row and the "success" status before the row is read.
        waitFor("row in t_download, downloaded") { lastId() > before && row(lastId()).status == "success" }
        val info = row(lastId())
        assertEquals("$host/videos/watch/42", info.urlSrc)
        assertEquals("360P", info.quality)
        assertArrayEquals(small, File(info.path).readBytes())
    }

    @Test
    fun theParseButtonsSweepIsRedrawnAndStopsWithItsScreen() {
        // With frames paused, animation frames follow the fake clock advanced by idleFor.
        ShadowChoreographer.setPaused(true) // frames follow the clock, as on a device
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val sweep = controller.get().findViewById<FlashLightingView>(R.id.mAnimLv)
        sweep.layout(0, 0, sweep.width / 2, sweep.height) // a resize starts the sweep again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // After 200 ms of fake time the animator must be running and the view must have been
        // invalidated.
        assertTrue(sweep.valueAnimator!!.isRunning && shadowOf(sweep).wasInvalidated())
        controller.pause().stop().destroy()
        // Destroying the activity must leave the animator stopped.
        assertFalse(sweep.valueAnimator!!.isRunning)
    }

    /** The Tasks tab of the downloads screen, opened from the tools tab as a user does. */
    private fun tasksTab(home: DownloadHomeFragment): DownloadListFragment {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the tab's click throttle
        tap(home.requireView().findViewById(R.id.mDownloadIv))
        // Starts the download list screen from the intent that the tap made MainActivity start.
        val screen = Robolectric.buildActivity(DownloadListActivity::class.java,
            shadowOf(home.requireActivity()).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The Tasks tab is the first child fragment of the single MediaTabsFragment.
        return screen.supportFragmentManager.fragments.filterIsInstance<MediaTabsFragment>().single().fragments[0] as DownloadListFragment
    }

    @Test
    fun pagesReadByThePageParserDownloadTheirVideoAndAudio() {
        // Different fill bytes, 1 and 2, so each saved file is checked against its own body.
        val clip = ByteArray(30_000) { 1 }
        val song = ByteArray(20_000) { 2 }
        // Served slowly, so the Tasks tab shows the parser's progress while it reads.
        server.put("/media/clip.mp4", clip, "video/mp4").put("/media/song.mp3", song, "audio/mpeg")
            .slowAfter("/media/clip.mp4", 1_000).slowAfter("/media/song.mp3", 1_000)
        server.putText("/pages/clip.html", """<title>Clip</title><meta property="og:video" content="/media/clip.mp4">""", "text/html")
        server.putText("/pages/song.html", """<title>Song</title><audio src="/media/song.mp3"></audio>""", "text/html")
        var home: DownloadHomeFragment? = null
        // Type 0 is expected for the video page and 1 for the audio page; from the second
        // iteration the same home tab is reused.
        for ((page, type, body) in listOf(Triple("clip", 0, clip), Triple("song", 1, song))) {
            home = parse("$host/pages/$page.html", home)
            waitFor("$page sheet") { home.infoDialog?.isShowing == true }
            val before = lastId()
            tap(home.infoDialog!!.findViewById(R.id.mThbBottomBt)!!)
            waitFor("$page queued") { lastId() > before }
            val id = lastId()
            // Reads a TextView of the row for id; callers check indexOfId first, because rowOf is
            // given its result.
            val text = { tasks: DownloadListFragment, view: Int ->
                rowOf(tasks.binding.recyclerView, tasks.indexOfId(id)).findViewById<TextView>(view).text.toString() }
            val tasks = tasksTab(home)
            // The range 1..99 holds only while a download is partway, which the slowed serving
            // makes long enough to observe.
            waitFor("$page progress shown") { tasks.indexOfId(id) >= 0 && text(tasks, R.id.mPercentTv).removeSuffix("%").toInt() in 1..99 }
            waitFor("$page downloaded") { row(id).status == "success" }
            assertEquals(type, row(id).type) // 0: the video tab, 1: the audio tab
            assertArrayEquals(body, File(row(id).path).readBytes())
            // A fresh Tasks screen must list the finished row with the completed status, "100%"
            // and "size/size", e.g. the formatted size of 30 000 bytes twice for the clip.
            val reopened = tasksTab(home)
            waitFor("$page listed again") { reopened.indexOfId(id) >= 0 }
            val size = AbstractEncoder.formatByteSize(body.size.toLong())
            assertEquals(listOf(app.getString(R.string.dl_status_completed), "100%", "$size/$size"),
                listOf(R.id.mStatusTv, R.id.mPercentTv, R.id.mSizeTv).map { text(reopened, it) })
        }
    }

    @Test
    fun theBrowserScreenReportsASecondParse() {
        server.put("/media/clip.mp4", ByteArray(1_000), "video/mp4")
        server.putText("/pages/clip.html", """<video src="/media/clip.mp4"></video>""", "text/html")
        val browser = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
        repeat(2) { // the first parse's dialogs release the presenter; the second still reports back
            browser.parseUrl("$host/pages/clip.html")
            // as? yields null for any other dialog, so the wait continues until a picker is the
            // latest dialog and showing.
            waitFor("picker ${it + 1}") { (ShadowDialog.getLatestDialog() as? MediaPickerBottomSheet)?.isShowing == true }
            // Dismissed so the next pass waits for a newly shown picker.
            ShadowDialog.getLatestDialog().dismiss()
        }
    }

    @Test
    fun stoppingAPageParserDownloadPausesIt() {
        server.put("/media/long.mp4", ByteArray(300_000), "video/mp4").slowAfter("/media/long.mp4", 1_000)
        server.putText("/pages/long.html", """<video src="/media/long.mp4"></video>""", "text/html")
        val extra = """{"type":3,"id":"long","playlistFlag":false,"playlistIndex":-1}"""
        // The row is inserted directly with the page URL and an empty second argument, where the
        // direct downloads below pass the media URL.
        val id = MediaUtils.insert("$host/pages/long.html", "", "", "long", 0L, 0, "peertube", 0L, 0, 0,
            System.currentTimeMillis(), 0, "video/*", "", extra)
        DownloadManager.startTask(id)
        // Waits for the first request so the stop lands during the slowed transfer.
        waitFor("parser downloading") { server.hits("/media/long.mp4") > 0 }
        DownloadManager.stopTask(id) // calls the parser's stop
        waitFor("paused") { row(id).status == "pause" }
    }

    @Test
    fun secondStartContinuesFromTheBytesOnDisk() {
        // Bytes depend on their offset (mod 251), so a misplaced or repeated chunk changes the
        // file.
        val body = ByteArray(300_000) { (it % 251).toByte() }
        server.put("/media/clip.mp4", body, "video/mp4")
        val url = "$host/media/clip.mp4"
        val id = MediaUtils.insert("$host/videos/watch/7", url, "", "clip", body.size.toLong(), 0, "peertube",
            0L, 0, 0, System.currentTimeMillis(), 1, "video/mp4", "", "")
        // A first run stopped after 100 000 bytes: the preallocated cache file and the recorded length.
        val part = File(VideoCacheHelper.getDownloadDir(), VideoCacheHelper.buildCacheFileName("Task_$id", row(id), false)!!)
        // The written prefix is the real first 100 000 bytes, so the final comparison shows they
        // were kept and the rest appended.
        RandomAccessFile(part, "rw").use { it.setLength(body.size.toLong()); it.write(body, 0, 100_000) }
        // The call must report 1 before the task is started.
        assertEquals(1, MediaUtils.updateDdQq(id, 100_000L))

        DownloadManager.startTask(id)
        waitFor("download finished") { row(id).status == "success" }
        // The resume request starts at the recorded 100 000 and ends at the full size, 300 000.
        assertEquals("bytes=100000-300000", server.lastRange("/media/clip.mp4"))
        assertEquals(body.size.toLong(), row(id).lengthDd)
        assertArrayEquals(body, File(row(id).path).readBytes())
        // The partial cache file must be gone once the download succeeds.
        assertTrue(!part.exists())
    }

    @Test
    fun aServerThatIgnoresTheRangeHasItsWholeBodyWrittenFromTheStart() {
        val body = ByteArray(300_000) { (it % 251).toByte() }
        // Answers every request with 200 and the whole body, whatever Range asks for.
        val plain = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
        plain.createContext("/") { ex -> ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) } }
        plain.start()
        try {
            val id = MediaUtils.insert("$host/videos/watch/8", "http://127.0.0.1:${plain.address.port}/clip.mp4", "", "whole",
                body.size.toLong(), 0, "peertube", 0L, 0, 0, System.currentTimeMillis(), 1, "video/mp4", "", "")
            val part = File(VideoCacheHelper.getDownloadDir(), VideoCacheHelper.buildCacheFileName("Task_$id", row(id), false)!!)
            // Unlike the resume test, the prefix is zeros, so a file that kept it would fail the
            // comparison; only a rewrite from byte 0 passes.
            RandomAccessFile(part, "rw").use { it.setLength(body.size.toLong()); it.write(ByteArray(100_000)) }
            assertEquals(1, MediaUtils.updateDdQq(id, 100_000L))

            DownloadManager.startTask(id)
            waitFor("download finished") { row(id).status == "success" }
            assertArrayEquals(body, File(row(id).path).readBytes())
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            plain.stop(0)
        }
    }

    @Test
    fun aBodyThatEndsShortOfItsSizeFailsTheTaskAndKeepsItsBytesForAResume() {
        // Sends 100 000 of the recorded 300 000 bytes, then ends the (chunked) body normally.
        val plain = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
        plain.createContext("/") { ex -> ex.sendResponseHeaders(200, 0); ex.responseBody.use { it.write(ByteArray(100_000)) } }
        plain.start()
        try {
            val id = MediaUtils.insert("$host/videos/watch/9", "http://127.0.0.1:${plain.address.port}/clip.mp4", "", "short",
                300_000L, 0, "peertube", 0L, 0, 0, System.currentTimeMillis(), 1, "video/mp4", "", "")
            DownloadManager.startTask(id)
            // Waits for either end state, so a wrong "success" fails the next assertion instead of
            // timing out.
            waitFor("download ended") { row(id).status == "error" || row(id).status == "success" }
            assertEquals("error", row(id).status)
            // The recorded length stays at the 100 000 bytes that arrived, which a later start can
            // resume from.
            assertEquals(100_000L, row(id).lengthDd)
        } finally {
            plain.stop(0)
        }
    }
}
