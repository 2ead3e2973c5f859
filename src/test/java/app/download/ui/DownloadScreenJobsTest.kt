/*
 * Exercises the downloads screen that the tools tab opens, and the photo viewer that its image
 * list starts. Tests seed t_download rows with MediaUtils.insert, or with saved() for finished
 * records, then open the screen through openDownloads(). They act on the rows through rowOf() and
 * wait on database status and list indexes with waitFor(). Tab positions 0 to 3 hold tasks,
 * videos, audio and images. stop() undoes the base property and the DisplayUtils state that the
 * photo test changes, because these are static and outlive a test.
 */
package app.download.ui

import android.Manifest
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.audioplayer.MainActivity
import app.audioplayer.PhotoReviewActivity
import app.audioplayer.VideoPlayerActivity
import app.dialog.DeleteLongRecordDialog
import app.dialog3.DownloadHomeFragment
import app.download.DownloadListFragment
import app.download.RecordListFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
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
import org.robolectric.shadows.ShadowDialog
import q.p.x.v.u.w.ng.R
import q.p.x.v.u.w.ng.tap
import unnamed.ApiConfig
import unnamed.DisplayUtils
import unnamed.PrefsStore
import unnamed.RemoteConfig2
import unnamed.ClickThrottle
import unnamed.MediaUtils
import unnamed.VideoCacheHelper

/** The downloads screen (tasks paused/resumed/deleted, saved records played and acted on); a post's photos queued and paged in the photo viewer. */
@RunWith(RobolectricTestRunner::class)
class DownloadScreenJobsTest {
    /**
     * Application of the sandbox, whose permissions are granted in start().
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: LocalSiteServer

    @Before
    fun start() {
        // The image permission is added because the photo test lists downloaded images.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_IMAGES)
        // No base property is set here; only the photo test points ApiConfig at the server.
        server = LocalSiteServer()
        // The click throttle outlives a test in the sandbox while the clock starts again: forget earlier clicks.
        (ClickThrottle::class.java.getDeclaredField("lastAccepted").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    @After
    fun stop() {
        server.close()
        System.clearProperty(ApiConfig.BASE_PROPERTY)
        // DisplayUtils holds settings statically, so the defaults from a blank RemoteConfig2 are
        // copied back after every test.
        DisplayUtils.copySettings(RemoteConfig2())
        // The loaded flag is reset under the same lock the photo test uses to set it.
        synchronized(DisplayUtils.lock) { DisplayUtils.configLoaded = false }
    }

    /**
     * Polls done() for at most 20 s of wall time, running 100 ms of fake looper time and 50 ms of
     * real sleep per pass.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    /** The row at [position], scrolled into view as a user would. */
    private fun rowOf(list: RecyclerView, position: Int): View {
        // The list is scrolled and the looper idled so the holder at that position is bound; !!
        // fails if it is not.
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A finished download of [type] (1 audio, 2 image) whose file holds [bytes]. */
    private fun saved(name: String, type: Int, mime: String, bytes: ByteArray): Long {
        // The media URL points at the server, but the record is finished, so only the local file
        // written below is used.
        val id = MediaUtils.insert("https://example.org/$name", server.url("/media/$name"), "", name, bytes.size.toLong(),
            type, "peertube", 0L, 0, 0, System.currentTimeMillis(), 1, mime, "", "")
        val file = File(VideoCacheHelper.getDownloadDir(), name).apply { writeBytes(bytes) }
        // Records the file's path on the row, along with the other values passed here.
        MediaUtils.updateResolution(id, file.path, 5, 320, 240)
        return id
    }

    /** The tools tab of a started home. */
    private fun toolsTab(): DownloadHomeFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Three seconds of fake time let the activity's start-up work settle before the tab is
        // switched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        main.findViewById<BottomNavigationView>(R.id.mAmbBottomNav).selectedItemId = R.id.navigation_tools
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.fragments.filterIsInstance<DownloadHomeFragment>().single()
    }

    /** Opens the downloads screen the way the tools tab does and returns its tabs fragment. */
    private fun openDownloads(home: DownloadHomeFragment = toolsTab()): MediaTabsFragment {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the tab's click throttle
        tap(home.requireView().findViewById(R.id.mDownloadIv))
        // The started intent is checked and then replayed into a real activity, so the screen gets
        // the same extras the tools tab sends.
        val intent = shadowOf(home.requireActivity()).nextStartedActivity
        assertEquals(DownloadListActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(DownloadListActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen.supportFragmentManager.fragments.filterIsInstance<MediaTabsFragment>().single()
    }

    @Test
    fun tasksPauseResumeAndDeleteAndTheFinishedVideoPlaysAndIsDeleted() {
        // Over the JDK's 512 KB keep-alive drain limit, so a disconnect closes the socket at once.
        val body = ByteArray(600_000) { (it % 13).toByte() }
        server.put("/media/a.mp4", body, "video/mp4").slowAfter("/media/a.mp4", 50_000)
        val task = { name: String -> MediaUtils.insert("https://example.org/$name", server.url("/media/$name.mp4"), "", name,
            body.size.toLong(), 0, "peertube", 0L, 0, 0, System.currentTimeMillis(), 1, "video/mp4", "", "") }
        // Both tasks share one body size; only a is paused with progress, and b is left to be
        // deleted.
        val (a, b) = task("a") to task("b")
        MediaUtils.updateStatus(a, "pause")
        // 150 000 of 600 000 bytes is the 25% asserted below.
        MediaUtils.updateDdQq(a, 150_000L) // a quarter recorded by an earlier run
        val audio = saved("d.mp3", 1, "audio/mpeg", ByteArray(10))

        val tabs = openDownloads()
        val tasks = tabs.fragments[0] as DownloadListFragment
        waitFor("tasks listed") { tasks.indexOfId(a) >= 0 && tasks.indexOfId(b) >= 0 }
        val button = { id: Long, view: Int -> rowOf(tasks.binding.recyclerView, tasks.indexOfId(id)).findViewById<View>(view) }
        assertEquals("25%", (button(a, R.id.mPercentTv) as TextView).text.toString())
        tap(button(a, R.id.mControlIv)) // resume: the server sends the rest slowly
        waitFor("downloading") { MediaUtils.getListById(a)[0].status == "DLoading" && server.hits("/media/a.mp4") > 0 }
        // Fake time passes between taps on the same control, so the next tap is not dropped as a
        // repeat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        tap(button(a, R.id.mControlIv)) // pause
        waitFor("paused") { MediaUtils.getListById(a)[0].status == "pause" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        tap(button(a, R.id.mControlIv)) // resume again
        // Deleting opens a dialog held by the fragment; mDeleteLl in it confirms the delete.
        tap(button(b, R.id.mDeleteIv))
        tap(tasks.dialog!!.findViewById(R.id.mDeleteLl)!!)
        // The row must be gone from both the database and the list.
        waitFor("task b deleted") { MediaUtils.getListById(b).isEmpty() && tasks.indexOfId(b) < 0 }

        // The finished task leaves the task list for the video list.
        val videos = tabs.fragments[1] as RecordListFragment
        // A finished video moves from tab 0 to tab 1.
        waitFor("a finished and listed") { tasks.indexOfId(a) < 0 && videos.indexOfId(a) >= 0 }
        val path = MediaUtils.getListById(a)[0].path
        assertArrayEquals(body, File(path).readBytes())
        val audios = tabs.fragments[2] as RecordListFragment
        // A type-1 record appears in the audio tab (2) and never in the video tab.
        waitFor("audio listed") { audios.indexOfId(audio) >= 0 && videos.indexOfId(audio) < 0 }

        tap(tabs.binding.tabLayout.getTabAt(1)!!.view)
        val list = videos.requireView().findViewById<RecyclerView>(R.id.mRv)
        // Tapping a video record starts VideoPlayerActivity; only the recorded intent is checked.
        tap(rowOf(list, videos.indexOfId(a)))
        assertEquals(VideoPlayerActivity::class.java.name,
            shadowOf(tabs.requireActivity()).nextStartedActivity.component!!.className)
        // The record's menu: delete, confirmed.
        tap(rowOf(list, videos.indexOfId(a)).findViewById(R.id.mControlIv))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.mDeleteLl))
        shadowOf(Looper.getMainLooper()).idle()
        // The delete item opens a DeleteLongRecordDialog fragment, whose allow button completes
        // the delete.
        val confirm = tabs.requireActivity().supportFragmentManager.fragments.filterIsInstance<DeleteLongRecordDialog>().single()
        tap(confirm.requireView().findViewById(R.id.mAllowBt))
        waitFor("record deleted") { videos.indexOfId(a) < 0 }
        assertTrue(MediaUtils.getListById(a).isEmpty())
        // Deleting the record also removes its file from disk.
        assertFalse(File(path).exists())
    }

    @Test
    fun aPostsTwoPhotosDownloadAndThePhotoViewerPagesBetweenThem() {
        // The post API answers at app.api.base, as the other hosts do; remote settings let Instagram links through.
        System.setProperty(ApiConfig.BASE_PROPERTY, server.baseUrl())
        // The settings JSON is copied in as given; configLoaded is set to true below under the
        // lock, and stop() undoes both.
        DisplayUtils.copySettings(RemoteConfig2.fromJson("""{"b":"bbbbbbbb"}"""))
        synchronized(DisplayUtils.lock) { DisplayUtils.configLoaded = true }
        // Each photo holds 5 000 bytes equal to its name's length, so p1 holds 2s and p22 holds
        // 3s.
        val node = { name: String ->
            server.put("/media/$name.jpg", ByteArray(5_000) { name.length.toByte() }, "image/jpeg")
            """{"node":{"is_video":false,"display_url":"${server.url("/media/$name.jpg")}"}}"""
        }
        // Both API paths the post flow calls are answered; the second returns the two sidecar
        // photo nodes.
        server.putText("/api/post/", "{}", "application/json")
        server.putText("/api/graphql/query/", """{"data":{"shortcode_media":{"owner":{"username":"ann"},
            "edge_sidecar_to_children":{"edges":[${node("p1")},${node("p22")}]}}}}""", "application/json")
        val home = toolsTab()
        // The disclaimer timestamp is written before the tap, so Parse goes straight to the
        // request.
        PrefsStore.putLong(System.currentTimeMillis(), home.requireActivity(), "fqwefrewm10vpj") // disclaimer seen today
        home.binding.mInputEt.setText("https://www.instagram.com/p/CxYz12ab/")
        tap(home.binding.mParseBt)
        val tabs = openDownloads(home)
        val images = tabs.fragments[3] as RecordListFragment
        // Tab 3 is the image list; two records mean both photos downloaded.
        waitFor("both photos downloaded and listed") { images.records.size == 2 }
        tap(tabs.binding.tabLayout.getTabAt(3)!!.view)
        val list = images.requireView().findViewById<RecyclerView>(R.id.mRv)
        // The second row opens the viewer, which shows page 2 of 2.
        tap(rowOf(list, 1))
        val intent = shadowOf(images.requireActivity()).nextStartedActivity
        assertEquals(PhotoReviewActivity::class.java.name, intent.component!!.className)
        val viewer = Robolectric.buildActivity(PhotoReviewActivity::class.java, intent).setup().get()
        val page = viewer.findViewById<TextView>(R.id.mPageNowTv)
        assertEquals("2", page.text.toString())
        assertEquals("2", viewer.findViewById<TextView>(R.id.mPageAllTv).text.toString())
        // Jumping to item 0 without animation stands in for a swipe, and the page number follows
        // it.
        viewer.findViewById<ViewPager2>(R.id.mViewPager).setCurrentItem(0, false) // a swipe to the other photo
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1", page.text.toString())
        // Reading the last byte of each file gives {2, 3}, so both distinct photos were saved.
        assertEquals(setOf<Byte>(2, 3), images.records.map { File(it.path).readBytes()[4_999] }.toSet())
        // A touch shows the viewer's controls; back closes it.
        viewer.findViewById<View>(R.id.mControllerCl).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 9f, 9f, 0))
        // The back button finishes the viewer.
        tap(viewer.findViewById(R.id.mBackIv))
        assertTrue(viewer.isFinishing)
    }
}
