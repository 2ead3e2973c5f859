/*
 * Exercises the playlist page of the home video tab through its dialogs and menus, checking each
 * outcome in both the list and PlaylistDao. openPlaylists resets the playlist database, seeds
 * Favorite and opens MainActivity on that page. It stores main and page in lateinit fields that
 * clickIn's callers and rows() read, so each test calls it first. Row 0 is the new-playlist row
 * and row 1 is Favorite; created playlists follow from row 2, which is why the expected row count
 * is 2 plus the DAO's playlist count.
 */
package app.video.list

import android.Manifest
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.audioplayer.MainActivity
import app.audioplayer.VideoPlayerActivity
import app.playlist.model.PlaylistItem
import app.video.VideoFolderDetailActivity
import java.io.File
import java.nio.file.Files
import java.time.Duration
import mediastore.MediaStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import q.p.x.v.u.w.ng.tap
import unnamed.AddToPlaylistSource
import unnamed.BaseListAdapter
import unnamed.PlaylistDao
import unnamed.PlaylistTask
import unnamed.RxObservable
import unnamed.queryVideoList

/** The video tab's playlists: create, rename, delete, Favorite's detail page and play all. */
@RunWith(RobolectricTestRunner::class)
class PlaylistJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Taps the view with id inside the row at position. The layout pass and idle make sure that
     * row has a bound view holder, since findViewHolderForAdapterPosition would otherwise return
     * null and !! would fail.
     */
    private fun clickIn(list: RecyclerView, position: Int, id: Int) {
        list.requestLayout()
        shadowOf(Looper.getMainLooper()).idle()
        tap(list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id))
        // Two seconds of shadow time let the dialog or list update caused by the tap arrive before
        // the caller looks for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    /**
     * Both are set only by openPlaylists.
     */
    private lateinit var main: MainActivity
    private lateinit var page: PlaylistFragment

    /** Videos a.mp4 and b.mp4 in the media store, the home's video tab on its playlist page. */
    private fun openPlaylists(vararg favorites: String) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Each call uses a new temporary root. a.mp4 and b.mp4 are zero-filled files of 100 and
        // 200 bytes.
        val root = Files.createTempDirectory("media").toFile()
        File(root, "Movies").mkdirs()
        File(root, "Movies/a.mp4").writeBytes(ByteArray(100))
        File(root, "Movies/b.mp4").writeBytes(ByteArray(200))
        MediaStoreProvider.setRoot(root)
        Robolectric.buildContentProvider(MediaStoreProvider::class.java).create("media")
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // The playlist database outlives a test: start with no playlists and an empty Favorite.
        RxObservable.create(PlaylistTask(-888, 5)).blockingFirst()
        // PlaylistDao.getAll() holds every playlist except Favorite, so this loop applies the same
        // task to each created one.
        for (playlist in PlaylistDao.getAll()) RxObservable.create(PlaylistTask(playlist.id, 5)).blockingFirst()
        // Favorite holds the named videos (added the way the item menu's add-to-playlist does).
        for (video in queryVideoList(app).filter { it.displayName in favorites }) {
            RxObservable.create(AddToPlaylistSource(-888, video.mediaId, 0)).blockingFirst()
        }

        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<app.dialog3.VideoListFragment>().single()
        // Page 2 of the tab's pager is the playlist page; false switches without a smooth scroll.
        tab.binding.mViewPager.setCurrentItem(2, false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // single() fails unless exactly one PlaylistFragment is attached.
        page = tab.childFragmentManager.fragments.filterIsInstance<PlaylistFragment>().single()
        // After the reset getAll() is empty, so this waits for the two fixed rows.
        waitFor("rows") { page.binding.mContainer.adapter!!.itemCount == 2 + PlaylistDao.getAll().size }
    }

    /**
     * Every adapter item is cast to PlaylistItem, so a row of another type fails the cast.
     */
    private fun rows() = (page.binding.mContainer.adapter as BaseListAdapter).data.map { it as PlaylistItem }

    @Test
    fun createRenamePlayOpenAndDeleteAPlaylist() {
        openPlaylists("b.mp4")
        val list = page.binding.mContainer
        assertEquals("Favorite", rows()[1].name)
        // One seeded video gives the singular wording.
        assertEquals("1 video", rows()[1].uiDesCount)

        // Create: the "new playlist" row opens the name dialog.
        clickIn(list, 0, R.id.mRootLl)
        page.createDialog!!.binding.mInputEt.setText("Trip")
        tap(page.createDialog!!.binding.mConfirmBt)
        // One created playlist added after the two fixed rows.
        waitFor("created") { list.adapter!!.itemCount == 3 }
        assertEquals(app.getString(R.string.tips_playlist_create_success), ShadowToast.getTextOfLatestToast())
        // Favorite never shows up in getAll(), so only the created name is listed.
        assertEquals(listOf("Trip"), PlaylistDao.getAll().map { it.name })

        // Rename from the row's menu.
        clickIn(list, 2, R.id.mControlIv)
        // The latest dialog is the row menu that clickIn just opened.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.mRenameLl)!!)
        page.renameDialog!!.binding.mInputEt.setText("Road")
        tap(page.renameDialog!!.binding.mConfirmBt)
        waitFor("renamed") { rows()[2].name == "Road" }
        assertEquals(listOf("Road"), PlaylistDao.getAll().map { it.name })

        // Favorite's menu plays all its videos.
        clickIn(list, 1, R.id.mControlIv)
        // Favorite's menu hides rename.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById<View>(R.id.mRenameLl)!!.visibility)
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.mPlayLl)!!)
        // Playback starts asynchronously. peek waits without consuming, and nextStartedActivity
        // then takes the intent.
        waitFor("play") { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(VideoPlayerActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // pendingItems holds what the player was handed: Favorite's one video.
        assertEquals(listOf("b.mp4"), VideoPlayerActivity.pendingItems.map { it.title })

        // Tapping Favorite opens its detail page with its videos.
        clickIn(list, 1, R.id.mRootCl)
        // The play intent was consumed above, so this is the detail page's intent.
        val open = shadowOf(main).nextStartedActivity
        assertEquals(VideoFolderDetailActivity::class.java.name, open.component!!.className)
        // Built from that intent because Robolectric does not launch it.
        val detail = Robolectric.buildActivity(VideoFolderDetailActivity::class.java, open).setup().get()
        waitFor("detail") { detail.listFragment!!.videos.isNotEmpty() }
        assertEquals(listOf("b.mp4"), detail.listFragment!!.videos.map { it.displayName })
        assertEquals("Favorite", detail.binding.mTitleTv.text.toString())

        // Delete from the menu, after the confirmation.
        clickIn(list, 2, R.id.mControlIv)
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.mDeleteLl)!!)
        // The confirmation dialog's delete button; the playlist goes only after this.
        tap(page.deleteDialog!!.findViewById(R.id.mDeleteTv)!!)
        // Back to the two fixed rows.
        waitFor("deleted") { list.adapter!!.itemCount == 2 }
        assertEquals(emptyList<String>(), PlaylistDao.getAll().map { it.name })
    }

    @Test
    fun removingAVideoInTheDetailPageRecountsTheTabRowWithoutPlaying() {
        openPlaylists("a.mp4", "b.mp4")
        // Two videos give the plural wording.
        assertEquals("2 videos", rows()[1].uiDesCount)
        clickIn(page.binding.mContainer, 1, R.id.mRootCl)
        val detail = Robolectric.buildActivity(VideoFolderDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val videos = detail.listFragment!!
        waitFor("detail") { videos.videos.size == 2 }
        // The position is looked up, because the test does not fix the order within the detail
        // list.
        val at = videos.videos.indexOfFirst { it.displayName == "b.mp4" }
        clickIn(videos.binding.recyclerView, at, R.id.mControlIv)
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.mRemoveFromPlaylistLl)!!)
        // Removing from the playlist needs this second confirmation.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.mDeleteBt)!!)
        waitFor("removed") { videos.videos.size == 1 }
        assertEquals(app.getString(R.string.tips_playlist_remove_success), ShadowToast.getTextOfLatestToast())
        // The playlist tab hears of it: Favorite's row shows one video, and nothing starts playing.
        waitFor("recounted") { rows()[1].uiDesCount == "1 video" }
        // Opening the detail page was consumed above, so null means the removal started nothing.
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun takenNamesAreRefusedAndAnEmptyPlaylistDoesNotPlay() {
        openPlaylists()
        // The toast is reset first, so the wait ends only on this attempt's answer, whether
        // success or refusal.
        fun create(name: String) {
            ShadowToast.reset()
            clickIn(page.binding.mContainer, 0, R.id.mRootLl)
            page.createDialog!!.binding.mInputEt.setText(name)
            tap(page.createDialog!!.binding.mConfirmBt)
            waitFor("answer to $name") { ShadowToast.getTextOfLatestToast() != null }
        }
        create("Trip")
        create("Road")
        // Refused with the exists message, as is the repeated Trip below.
        create("trip Favorite")
        assertEquals(app.getString(R.string.tips_playlist_exist), ShadowToast.getTextOfLatestToast())
        create("Trip")
        assertEquals(app.getString(R.string.tips_playlist_exist), ShadowToast.getTextOfLatestToast())
        // Only the accepted names are stored, in creation order.
        assertEquals(listOf("Trip", "Road"), PlaylistDao.getAll().map { it.name })

        // Renaming Road to Trip is refused too; the row keeps its name.
        clickIn(page.binding.mContainer, 3, R.id.mControlIv)
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.mRenameLl)!!)
        // Reset after the menu opens, so only the rename's answer can end the wait.
        ShadowToast.reset()
        page.renameDialog!!.binding.mInputEt.setText("Trip")
        tap(page.renameDialog!!.binding.mConfirmBt)
        waitFor("rename refused") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.tips_playlist_exist) }
        assertEquals("Road", rows()[3].name)

        // Playing a playlist without videos only says so.
        clickIn(page.binding.mContainer, 2, R.id.mControlIv)
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.mPlayLl)!!)
        waitFor("empty") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.tips_playlist_empty_data) }
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
