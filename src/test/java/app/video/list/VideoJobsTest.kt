/*
 * Covers the home video tab and a video's item menu against a temporary media root. The root holds
 * a real three-second b.mp4 made by ffmpeg and two zero-filled files, a.mp4 in Movies and c.mp4 in
 * Camera, with staggered modification times. The tab's static sort settings and ClickThrottle's
 * static map carry over between tests, so @Before sets the former and both @Before and @After
 * clear the latter. openMenu opens a row's item menu. answerRequest plays the system's media store
 * confirmation by checking the pending intent-sender request and handing the result to
 * onActivityResult by reflection.
 */
package app.video.list

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.audioplayer.MainActivity
import app.dialog3.VideoListFragment as VideoTab
import app.permission.dialog.MediaPermissionDialog
import app.video.FolderDetailActivity
import java.io.File
import java.nio.file.Files
import java.time.Duration
import mediastore.MediaStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import q.p.x.v.u.w.ng.R
import q.p.x.v.u.w.ng.waitFor
import q.p.x.v.u.w.ng.rowOf
import q.p.x.v.u.w.ng.tap
import unnamed.AppUtils
import unnamed.ClickThrottle
import unnamed.PlaylistDao
import unnamed.VideoListBottomSheet

/** The video tab (permission prompt, all videos, sort sheet, folders, folder detail) and a video's item menu. */
@RunWith(RobolectricTestRunner::class)
class VideoJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var root: File

    @Before
    fun media() {
        root = Files.createTempDirectory("media").toFile()
        // One instant for all ages: b is 1 s old, a 2 s and c 3 s, so newest first gives b, a, c.
        val now = System.currentTimeMillis()
        // Writes size zero bytes, then backdates the file by age milliseconds.
        fun video(folder: String, name: String, size: Int, age: Long) = File(root, folder).apply { mkdirs() }
            .resolve(name).apply { writeBytes(ByteArray(size)); setLastModified(now - age) }
        // b.mp4 is a real 3 s clip (the largest file), so its row shows the duration ffprobe reads.
        val clip = File(root, "Movies").apply { mkdirs() }.resolve("b.mp4")
        // A fresh directory holds no b.mp4 yet, so no -y is needed. The result is a 3 s, 32x24
        // clip at 5 fps.
        assertEquals(0, ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=3:size=32x24:rate=5",
            clip.path).start().waitFor())
        clip.setLastModified(now - 1_000)
        video("Movies", "a.mp4", 100, 2_000)
        video("Camera", "c.mp4", 200, 3_000)
        MediaStoreProvider.setRoot(root)
        Robolectric.buildContentProvider(MediaStoreProvider::class.java).create("media")
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Static fields outlive a test, so every test starts from this sort: the first test
        // expects newest first from it.
        VideoTab.sortType = 1
        VideoTab.sortAscending = false
        // Called here too, so the first test starts with an empty map.
        forgetTaps()
    }

    /** As in a new process: no taps of other tests (the clock starts over each test) hold back later ones. */
    @After
    fun forgetTaps() {
        (ClickThrottle::class.java.getDeclaredField("lastAccepted").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /** Idles the main looper until cond holds (the loaders run on worker threads meanwhile). */
    private fun names(page: VideoListFragment) = page.videos.map { it.displayName }

    /**
     * Fails with a null pointer if the dialog has no view with that id.
     */
    private fun text(dialog: Dialog, id: Int) = dialog.findViewById<TextView>(id).text.toString()

    @Test
    fun videoTabAsksForPermissionListsSortsAndOpensAFolder() {
        // The controller is kept to replay the lifecycle after the permission is granted.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val tab = main.supportFragmentManager.fragments.filterIsInstance<VideoTab>().single()
        // Page 0 of the tab's pages lists all videos.
        val all = tab.pages[0] as VideoListFragment

        // No permission: the prompt shows; its button offers the app's settings page.
        assertEquals(View.VISIBLE, tab.binding.mPerGp.visibility)
        assertEquals(app.getString(R.string.des_permission_media_one), tab.binding.mPerDesTv.text.toString())
        tap(tab.binding.mPerGrantBt)
        shadowOf(Looper.getMainLooper()).idle()
        val ask = main.supportFragmentManager.fragments.filterIsInstance<MediaPermissionDialog>().single()
        tap(ask.dialog!!.findViewById(R.id.mConfirmBt))
        // The dialog's confirm opens the app's settings page; the grant below stands for the user
        // allowing it there.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).nextStartedActivity.action)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        // Leaving for settings and coming back, so the tab checks the permission again on return.
        controller.pause().stop().restart().start().resume()

        // Granted: all videos, newest first under their date row.
        waitFor("videos") { names(all) == listOf("", "b.mp4", "a.mp4", "c.mp4") }
        assertEquals(View.GONE, tab.binding.mPerGp.visibility)
        assertEquals(View.VISIBLE, all.binding.refreshLayout.visibility)
        assertEquals("b.mp4", rowOf(all.binding.recyclerView, 1).findViewById<TextView>(R.id.mTitleTv).text.toString())
        // The duration comes from the real 3 s clip.
        assertEquals("00:03", rowOf(all.binding.recyclerView, 1).findViewById<TextView>(R.id.mDurationTv).text.toString())

        // The sort sheet: by size, order B (smallest first), applied on its button.
        assertEquals(View.VISIBLE, tab.binding.mSortIv.visibility)
        tap(tab.binding.mSortIv)
        val sheet = ShadowDialog.getLatestDialog()
        tap(sheet.findViewById(R.id.mSizeLl))
        tap(sheet.findViewById(R.id.mOrderBLl))
        tap(sheet.findViewById(R.id.mBottomTv))
        // Sizes ascend: a is 100 bytes, c 200, and b, the real clip, is larger; this order has no
        // date row.
        waitFor("sorted") { names(all) == listOf("a.mp4", "c.mp4", "b.mp4") }
        assertEquals(2, VideoTab.sortType)
        // The sheet's choice is kept in the static fields.
        assertTrue(VideoTab.sortAscending)

        // The folder page lists each folder with its count; a folder opens its detail page.
        tab.binding.mViewPager.setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()
        val folders = (tab.pages[1] as VideoFolderFragment).binding.recyclerView
        // With both folders present Movies sits at position 1; after Camera goes it moves to 0.
        val movies = rowOf(folders, 1)
        assertEquals("Movies", movies.findViewById<TextView>(R.id.mNameTv).text.toString())
        // Movies holds a.mp4 and b.mp4.
        assertEquals("2 videos", movies.findViewById<TextView>(R.id.mCountTv).text.toString())
        tap(movies.findViewById<View>(R.id.mRootCl))
        val open = shadowOf(main).nextStartedActivity
        assertEquals(FolderDetailActivity::class.java.name, open.component!!.className)
        assertEquals(File(root, "Movies").absolutePath, open.getStringExtra("extra_path"))
        val detail = Robolectric.buildActivity(FolderDetailActivity::class.java, open).setup().get()
        val inFolder = detail.supportFragmentManager.fragments.filterIsInstance<FolderPlaceholder>().single()
        waitFor("folder detail") { inFolder.videos.isNotEmpty() }
        assertEquals("Movies", detail.binding.mTitleTv.text.toString())
        // Compared as a set, since the test does not assert the order in the folder.
        assertEquals(setOf("a.mp4", "b.mp4"), names(inFolder).toSet())
        tap(detail.binding.mBackIv)
        assertTrue(detail.isFinishing)
    }

    /** The media store's confirmation page answers the app's last write or delete request (allow by default). */
    private fun answerRequest(activity: Activity, code: Int, result: Int = Activity.RESULT_OK) {
        // code must match the request the app last launched through an intent sender.
        assertEquals(code, shadowOf(activity).lastIntentSenderRequest.requestCode)
        // The provider's confirmation activity was started; this call also consumes it.
        assertEquals(MediaStoreProvider.ACTION_CONFIRM, shadowOf(app).nextStartedActivity.action)
        // onActivityResult is protected, so it is reached by reflection, with no data intent.
        Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(activity, code, result, null)
    }

    @Test
    fun itemMenuShowsDetailsSharesRenamesDeletesAndAddsToAPlaylist() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        // The system's share chooser.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_CHOOSER),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "android"; name = "Chooser" } })
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<VideoTab>().single()
        val all = tab.pages[0] as VideoListFragment
        waitFor("videos") { names(all) == listOf("", "b.mp4", "a.mp4", "c.mp4") }
        // The menu's title must name the video at position, proving the right row's menu opened.
        fun menu(position: Int) = openMenu(all, position).also { assertEquals(all.videos[position].displayName, text(it, R.id.mTitleTv)) }
        val b = File(root, "Movies/b.mp4")

        tap(menu(1).findViewById(R.id.mPropertyLl))
        val details = ShadowDialog.getLatestDialog()
        assertEquals("b.mp4", text(details, R.id.mNameTv))
        assertEquals(b.absolutePath, text(details, R.id.mPathTv))
        assertEquals("video/mp4", text(details, R.id.mFormatTv))
        // Closes the details dialog before the next menu is opened.
        tap(details.findViewById(R.id.mBottomTv))

        tap(menu(1).findViewById(R.id.mShareLl))
        val send = shadowOf(main).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("video/mp4", send.type)
        // The stream URI ends with the shared file's name.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java).toString().endsWith(b.name))

        // Rename: the new name, the media store's write request, then the file and the row.
        tap(menu(1).findViewById(R.id.mRenameLl))
        val rename = ShadowDialog.getLatestDialog()
        rename.findViewById<EditText>(R.id.mInputEt).setText("trip.mp4")
        tap(rename.findViewById(R.id.mConfirmBt))
        // The rename goes through only after the write request is answered.
        answerRequest(main, 901)
        // The renamed video keeps position 1.
        waitFor("renamed") { all.videos[1].displayName == "trip.mp4" }
        assertFalse(b.exists())
        assertTrue(File(root, "Movies/trip.mp4").exists())

        // Delete: the media store's delete request, then the file and the row go.
        tap(menu(3).findViewById(R.id.mDeleteLl))
        answerRequest(main, 900)
        waitFor("deleted") { names(all) == listOf("", "trip.mp4", "a.mp4") }
        assertFalse(File(root, "Camera/c.mp4").exists())
        // The folder page hears of it: Camera, now empty, goes.
        val folders = (tab.pages[1] as VideoFolderFragment).binding.recyclerView
        // The deletion leaves only Movies on the folder page.
        assertEquals(1, folders.adapter!!.itemCount)
        assertEquals("Movies", rowOf(folders, 0).findViewById<TextView>(R.id.mNameTv).text.toString())

        // Add to playlist: the sheet's new-playlist button names one, and the video goes in it.
        tap(menu(2).findViewById(R.id.mAddPlaylistLl))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.mAddIv))
        val create = ShadowDialog.getLatestDialog()
        create.findViewById<EditText>(R.id.mInputEt).setText("Trips")
        tap(create.findViewById(R.id.mConfirmBt))
        // showedToast looks at every toast shown, not only the latest.
        waitFor("added") { ShadowToast.showedToast(app.getString(R.string.tips_video_add_playlist_success)) }
        val playlist = PlaylistDao.findByName("Trips").single()
        // Exactly one record links the new playlist to a.mp4.
        assertEquals(1, AppUtils.database!!.playlistDao().findRecords(playlist.id, all.videos[2].mediaId).size)
    }

    /** The menu of the video at position in the list of all videos. */
    private fun openMenu(all: VideoListFragment, position: Int): Dialog {
        // Runs pending main-looper work and moves the shadow clock two seconds on before the next
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val list = all.binding.recyclerView
        // Scrolling and a layout pass give the row a bound view holder; otherwise the lookup
        // returns null.
        list.scrollToPosition(position)
        list.requestLayout()
        shadowOf(Looper.getMainLooper()).idle()
        tap(list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.mControlIv))
        // The item menu is the latest dialog.
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun aVideoGoesInAPlaylistOnceFavoriteNamesAreTakenAndADeclinedDeleteKeepsTheFile() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val all = main.supportFragmentManager.fragments.filterIsInstance<VideoTab>().single().pages[0] as VideoListFragment
        waitFor("videos") { names(all) == listOf("", "b.mp4", "a.mp4", "c.mp4") }
        // Always uses position 1, b.mp4, and the first playlist in the sheet, which must be
        // Favorite.
        fun addToFirstListed(message: Int) {
            tap(openMenu(all, 1).findViewById(R.id.mAddPlaylistLl))
            val sheet = ShadowDialog.getLatestDialog() as VideoListBottomSheet
            // The sheet loads its playlists asynchronously.
            waitFor("playlists") { sheet.items.isNotEmpty() }
            assertEquals("Favorite", sheet.items[0].name)
            tap(rowOf(sheet.binding.listView, 0).findViewById<View>(R.id.mRootCl))
            waitFor(app.getString(message)) { ShadowToast.showedToast(app.getString(message)) }
        }
        addToFirstListed(R.string.tips_video_add_playlist_success)
        // The second add of the same video to Favorite is refused with the already-added message.
        addToFirstListed(R.string.tips_video_playlist_added_already)

        tap(openMenu(all, 2).findViewById(R.id.mAddPlaylistLl))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.mAddIv))
        val create = ShadowDialog.getLatestDialog()
        create.findViewById<EditText>(R.id.mInputEt).setText("My Favorite")
        tap(create.findViewById(R.id.mConfirmBt))
        waitFor("name taken") { ShadowToast.showedToast(app.getString(R.string.tips_playlist_exist)) }
        // The refused name created no playlist.
        assertTrue(PlaylistDao.findByName("My Favorite").isEmpty())

        tap(openMenu(all, 3).findViewById(R.id.mDeleteLl))
        // Declining the delete request must leave the file and the row.
        answerRequest(main, 900, Activity.RESULT_CANCELED)
        // Gives any result from another thread time to post before the idle runs it, so the checks
        // see the final state.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(File(root, "Camera/c.mp4").exists())
        // The list is unchanged, date row included.
        assertEquals(listOf("", "b.mp4", "a.mp4", "c.mp4"), names(all))
    }
}
