package app.dialog3

import android.Manifest
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.audioplayer.MainActivity
import entity.DownloadInfo
import java.io.File
import java.io.RandomAccessFile
import java.net.URI
import java.time.Duration
import localserver.LocalSiteServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import q.p.x.v.u.w.ng.R
import unnamed.ApiConfig
import unnamed.CommonUtils2
import unnamed.DownloadManager
import unnamed.MediaUtils
import unnamed.PrefsStore
import unnamed.VideoCacheHelper

/** Jobs 15-16: a pasted link parsed, a format picked and downloaded; the engine resumes a partial file. */
@RunWith(RobolectricTestRunner::class)
class DownloadJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: LocalSiteServer
    private lateinit var host: String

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
    }

    @After
    fun stop() {
        server.close()
        System.clearProperty(ApiConfig.BASE_PROPERTY)
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    private fun row(id: Long): DownloadInfo = MediaUtils.getListById(id)[0]

    private fun lastId(): Long {
        CommonUtils2.initSdk()
        return CommonUtils2.sdkInstance!!.openHelper.readableDatabase.query("SELECT MAX(id) FROM t_download").use {
            it.moveToFirst(); it.getLong(0)
        }
    }

    @Test
    fun pastedLinkIsParsedAndTheChosenFormatDownloaded() {
        val small = ByteArray(40_000) { (it % 7).toByte() }
        server.put("/media/cats-720.mp4", ByteArray(90_000), "video/mp4")
        server.put("/media/cats-360.mp4", small, "video/mp4")
        server.putText("/api/v1/videos/42", """{"name":"Cats","duration":5,"account":{"displayName":"Ann"},"files":[
            {"fileUrl":"$host/media/cats-720.mp4","size":90000,"resolution":{"label":"720p"}},
            {"fileUrl":"$host/media/cats-360.mp4","size":40000,"resolution":{"label":"360p"}}]}""", "application/json")

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.mAmbBottomNav)
            .selectedItemId = R.id.navigation_tools
        shadowOf(Looper.getMainLooper()).idle()
        val home = main.supportFragmentManager.fragments.filterIsInstance<DownloadHomeFragment>().single()
        PrefsStore.putLong(System.currentTimeMillis(), main, "fqwefrewm10vpj") // disclaimer seen today
        home.binding.mInputEt.setText("$host/videos/watch/42")
        home.binding.mParseBt.performClick()

        waitFor("format sheet") { home.infoDialog?.isShowing == true }
        val sheet = home.infoDialog!!
        assertEquals("Cats", sheet.findViewById<TextView>(R.id.mThbTitleTv)!!.text.toString())
        val formats = sheet.findViewById<RecyclerView>(R.id.mThbRv)!!
        formats.measure(0, 0); formats.layout(0, 0, 1000, 2000)
        assertEquals(2, formats.adapter!!.itemCount)
        formats.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val before = lastId()
        sheet.findViewById<TextView>(R.id.mThbBottomBt)!!.performClick()

        waitFor("row in t_download, downloaded") { lastId() > before && row(lastId()).status == "success" }
        val info = row(lastId())
        assertEquals("$host/videos/watch/42", info.urlSrc)
        assertEquals("360P", info.quality)
        assertArrayEquals(small, File(info.path).readBytes())
    }

    @Test
    fun secondStartContinuesFromTheBytesOnDisk() {
        val body = ByteArray(300_000) { (it % 251).toByte() }
        server.put("/media/clip.mp4", body, "video/mp4")
        val url = "$host/media/clip.mp4"
        val id = MediaUtils.insert("$host/videos/watch/7", url, "", "clip", body.size.toLong(), 0, "peertube",
            0L, 0, 0, System.currentTimeMillis(), 1, "video/mp4", "", "")
        // A first run stopped after 100 000 bytes: the preallocated cache file and the recorded length.
        val part = File(VideoCacheHelper.getDownloadDir(), VideoCacheHelper.buildCacheFileName("Task_$id", row(id), false)!!)
        RandomAccessFile(part, "rw").use { it.setLength(body.size.toLong()); it.write(body, 0, 100_000) }
        assertEquals(1, MediaUtils.updateDdQq(id, 100_000L))

        DownloadManager.startTask(id)
        waitFor("download finished") { row(id).status == "success" }
        assertEquals("bytes=100000-300000", server.lastRange("/media/clip.mp4"))
        assertEquals(body.size.toLong(), row(id).lengthDd)
        assertArrayEquals(body, File(row(id).path).readBytes())
        assertTrue(!part.exists())
    }
}
