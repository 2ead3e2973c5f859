package app.download.ui

import android.Manifest
import android.os.Looper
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
import unnamed.ClickThrottle
import unnamed.MediaUtils
import unnamed.VideoCacheHelper

/** Jobs 17-18: the downloads screen (tasks paused/resumed/deleted, saved records played and acted on) and the photo viewer. */
@RunWith(RobolectricTestRunner::class)
class DownloadScreenJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: LocalSiteServer

    @Before
    fun start() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_IMAGES)
        server = LocalSiteServer()
        // The click throttle outlives a test in the sandbox while the clock starts again: forget earlier clicks.
        (ClickThrottle::class.java.getDeclaredField("lastAccepted").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    @After
    fun stop() = server.close()

    private fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    private fun rowOf(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A finished download of [type] (1 audio, 2 image) whose file holds [bytes]. */
    private fun saved(name: String, type: Int, mime: String, bytes: ByteArray): Long {
        val id = MediaUtils.insert("https://example.org/$name", server.url("/media/$name"), "", name, bytes.size.toLong(),
            type, "peertube", 0L, 0, 0, System.currentTimeMillis(), 1, mime, "", "")
        val file = File(VideoCacheHelper.getDownloadDir(), name).apply { writeBytes(bytes) }
        MediaUtils.updateResolution(id, file.path, 5, 320, 240)
        return id
    }

    /** Opens the downloads screen the way the tools tab does and returns its tabs fragment. */
    private fun openDownloads(): MediaTabsFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.mAmbBottomNav)
            .selectedItemId = R.id.navigation_tools
        shadowOf(Looper.getMainLooper()).idle()
        val home = main.supportFragmentManager.fragments.filterIsInstance<DownloadHomeFragment>().single()
        home.requireView().findViewById<View>(R.id.mDownloadIv).performClick()
        val intent = shadowOf(main).nextStartedActivity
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
        val (a, b) = task("a") to task("b")
        MediaUtils.updateStatus(a, "pause")
        val audio = saved("d.mp3", 1, "audio/mpeg", ByteArray(10))

        val tabs = openDownloads()
        val tasks = tabs.fragments[0] as DownloadListFragment
        waitFor("tasks listed") { tasks.indexOfId(a) >= 0 && tasks.indexOfId(b) >= 0 }
        val button = { id: Long, view: Int -> rowOf(tasks.binding.recyclerView, tasks.indexOfId(id)).findViewById<View>(view) }
        button(a, R.id.mControlIv).performClick() // resume: the server sends the rest slowly
        waitFor("downloading") { MediaUtils.getListById(a)[0].status == "DLoading" && server.hits("/media/a.mp4") > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        button(a, R.id.mControlIv).performClick() // pause
        waitFor("paused") { MediaUtils.getListById(a)[0].status == "pause" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        button(a, R.id.mControlIv).performClick() // resume again
        button(b, R.id.mDeleteIv).performClick()
        tasks.dialog!!.findViewById<View>(R.id.mDeleteLl)!!.performClick()
        waitFor("task b deleted") { MediaUtils.getListById(b).isEmpty() && tasks.indexOfId(b) < 0 }

        // The finished task leaves the task list for the video list.
        val videos = tabs.fragments[1] as RecordListFragment
        waitFor("a finished and listed") { tasks.indexOfId(a) < 0 && videos.indexOfId(a) >= 0 }
        val path = MediaUtils.getListById(a)[0].path
        assertArrayEquals(body, File(path).readBytes())
        val audios = tabs.fragments[2] as RecordListFragment
        waitFor("audio listed") { audios.indexOfId(audio) >= 0 && videos.indexOfId(audio) < 0 }

        val list = videos.requireView().findViewById<RecyclerView>(R.id.mRv)
        rowOf(list, videos.indexOfId(a)).performClick()
        assertEquals(VideoPlayerActivity::class.java.name,
            shadowOf(tabs.requireActivity()).nextStartedActivity.component!!.className)
        // The record's menu: delete, confirmed.
        rowOf(list, videos.indexOfId(a)).findViewById<View>(R.id.mControlIv).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.mDeleteLl).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = tabs.requireActivity().supportFragmentManager.fragments.filterIsInstance<DeleteLongRecordDialog>().single()
        confirm.requireView().findViewById<View>(R.id.mAllowBt).performClick()
        waitFor("record deleted") { videos.indexOfId(a) < 0 }
        assertTrue(MediaUtils.getListById(a).isEmpty())
        assertFalse(File(path).exists())
    }

    @Test
    fun anImageRecordOpensThePhotoViewerAtItsPage() {
        val first = saved("c.png", 2, "image/png", ByteArray(10))
        val second = saved("e.png", 2, "image/png", ByteArray(10))
        val images = openDownloads().fragments[3] as RecordListFragment
        waitFor("images listed") { images.indexOfId(first) >= 0 && images.indexOfId(second) >= 0 }
        rowOf(images.requireView().findViewById(R.id.mRv), images.indexOfId(second)).performClick()
        val intent = shadowOf(images.requireActivity()).nextStartedActivity
        assertEquals(PhotoReviewActivity::class.java.name, intent.component!!.className)
        val viewer = Robolectric.buildActivity(PhotoReviewActivity::class.java, intent).setup().get()
        val title = viewer.findViewById<TextView>(R.id.fTitleTv)
        val page = viewer.findViewById<TextView>(R.id.mPageNowTv)
        assertEquals("e.png", title.text.toString())
        assertEquals("${images.indexOfId(second) + 1}", page.text.toString())
        assertEquals("${images.records.size}", viewer.findViewById<TextView>(R.id.mPageAllTv).text.toString())
        viewer.findViewById<ViewPager2>(R.id.mViewPager).setCurrentItem(images.indexOfId(first), false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("c.png", title.text.toString())
        assertEquals("${images.indexOfId(first) + 1}", page.text.toString())
        viewer.findViewById<View>(R.id.mBackIv).performClick()
        assertTrue(viewer.isFinishing)
    }
}
