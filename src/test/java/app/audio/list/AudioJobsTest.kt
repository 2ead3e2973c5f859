/*
 * Robolectric tests that drive the home's audio tab, the folder detail screen and the audio player
 * against a temporary folder of generated WAV data stored under .mp3 and .m4a names and served by
 * a test MediaStoreProvider. Setup writes the files, points the provider at them, fixes the static
 * sort settings, and registers the playback service's binder and a share chooser, so every test
 * starts from the same three songs. Teardown releases the static PlaybackManager so that one
 * test's player and pending playlist never reach the next test. Tests reach into fragments and
 * dialogs directly and use tap, rowOf and waitFor to act and poll.
 */
package app.audio.list

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.ContentUris
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.audio.convert.AudioConvertFormatActivity
import app.audio.convert.VideoFolderDetailActivity
import app.audioplayer.AudioPlayerActivity
import app.audioplayer.MainActivity
import app.dialog3.PlayerBarFragment
import app.playback.PlaybackService
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.file.Files
import java.time.Duration
import mediastore.MediaStoreProvider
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboIntentSender
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import q.p.x.v.u.w.ng.R
import q.p.x.v.u.w.ng.waitFor
import q.p.x.v.u.w.ng.rowOf
import q.p.x.v.u.w.ng.tap
import unnamed.PlaybackManager

/**
 * The audio tab lists the media store's songs and folders (sort, folder detail), a
 * song tap plays its list in the bound service with the mini bar following, and the item menu
 * renames, deletes, shares, shows and converts a song.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as a device does, so tap() judges the layouts as drawn
class AudioJobsTest {
    /**
     * The application whose shadow grants permissions, binds the service and registers activities.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set anew in media() before each test; later asserts resolve paths against it to check
     * renames and deletes on disk.
     */
    private lateinit var root: File

    @Before
    fun media() {
        // Granted before any screen is built, so the tab loads at once; one test denies them again
        // after this.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        // A fresh temporary directory per test keeps one test's renames and deletes out of the
        // next.
        root = Files.createTempDirectory("media").toFile()
        // Silent 16-bit mono PCM at 8 kHz, `seconds` long, so the player can play them.
        fun song(folder: String, name: String, seconds: Int) {
            // 8000 samples a second at 2 bytes each gives 16000 bytes a second, e.g. 60 s is
            // 960000 data bytes.
            val data = 16000 * seconds
            // RIFF fields are little-endian. After "RIFF" comes the size 36 + data, then the
            // 16-byte fmt chunk (PCM, one channel, 8000 Hz, 16000 bytes a second, block align 2,
            // 16 bits), then the data size.
            val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
                .put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray()).putInt(16)
                .putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
                .put("data".toByteArray()).putInt(data).array()
            File(root, folder).apply { mkdirs() }.resolve(name).writeBytes(header + ByteArray(data))
        }
        // Lengths of 60, 20 and 40 s give distinct sizes, so a sort by size yields b, c, a while a
        // sort by name yields a, b, c.
        song("Music", "b.mp3", 60)
        song("Music", "a.mp3", 20)
        song("Podcasts", "c.m4a", 40)
        // The root is set before the provider is created under the "media" authority, so the
        // provider serves these files.
        MediaStoreProvider.setRoot(root)
        Robolectric.buildContentProvider(MediaStoreProvider::class.java).create("media")
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // These are statics that outlive a test, so each test sets them again; the opening list
        // order a, b, c follows from them.
        PlayerBarFragment.sortType = 1
        PlayerBarFragment.sortAscending = false
        // Robolectric hands a bound client the service's binder only when told which one.
        val service = Robolectric.buildService(PlaybackService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlaybackService::class.java), service.binder)
        // The device's share chooser.
        val chooser = ComponentName("android", "ChooserActivity")
        // Registers an activity for ACTION_CHOOSER so the share intents the tests check can
        // resolve to it.
        shadowOf(app.packageManager).addActivityIfNotPresent(chooser)
        shadowOf(app.packageManager).addIntentFilterForActivity(chooser,
            IntentFilter(Intent.ACTION_CHOOSER).apply { addCategory(Intent.CATEGORY_DEFAULT) })
    }

    @After
    fun stopPlayback() {
        // PlaybackManager is static, so the player is released and the pending playlist cleared;
        // otherwise the next test would start with them.
        PlaybackManager.release()
        PlaybackManager.pendingPlaylist.clear()
    }

    /** A row as the screen lays it out (rowOf lays the list out at a fixed size to read every row). */
    private fun shownRow(list: RecyclerView, position: Int): View {
        // tap acts on the row at its real on-screen bounds, so the list is laid out and the looper
        // idled first; the !! throws if the row is not laid out.
        list.requestLayout()
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /**
     * The date header row has no title, which is why titles lists it as an empty string.
     */
    private fun titles(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { text(rowOf(list, it), R.id.mTitleTv) }

    /**
     * The controller is kept so tests can pause and resume the home, which makes its screens check
     * permission and playback again.
     */
    private lateinit var home: ActivityController<MainActivity>

    /** The home on its audio tab, once the songs are in: date header, then the three songs. */
    private fun audioTab(waitForSongs: Boolean = true): Pair<MainActivity, PlayerBarFragment> {
        home = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = home.get()
        // Three seconds of idle let the home's delayed start-up work run before page 1, the audio
        // tab, is selected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        main.findViewById<ViewPager2>(R.id.mViewPager).setCurrentItem(1, false)
        val bar = main.supportFragmentManager.fragments.filterIsInstance<PlayerBarFragment>().single()
        // Rows with displayType 0 are the three songs, and the header is not counted; with
        // permission denied no songs load, so the caller skips the wait.
        if (waitForSongs) waitFor("songs") { (bar.pages[0] as AudioListFragment).audios.count { it.displayType == 0 } == 3 }
        return main to bar
    }

    @Test
    fun audioTabListsSongsSortsAndOpensAFolder() {
        val (main, bar) = audioTab()
        val songs = (bar.pages[0] as AudioListFragment).binding.listView
        // The header comes first, and it reads "Today" because the files were written during
        // setup.
        assertEquals(listOf("", "a.mp3", "b.mp3", "c.m4a"), titles(songs))
        assertEquals("Today", text(rowOf(songs, 0), R.id.mDateTv))

        tap(bar.binding.sortButton)
        val sheet = bar.sortDialog!!
        tap(sheet.findViewById(R.id.mSizeLl)!!)
        tap(sheet.findViewById(R.id.mBottomTv)!!)
        // Size order with sortAscending false puts b (960000 data bytes) before c (640000) and a
        // (320000), and no date header row is shown.
        waitFor("sorted by size") { titles(songs) == listOf("b.mp3", "c.m4a", "a.mp3") }

        val folders = (bar.pages[1] as FolderListFragment).binding.recyclerView
        assertEquals(listOf("Music" to "2 songs", "Podcasts" to "1 song"),
            (0..1).map { rowOf(folders, it).let { r -> text(r, R.id.mNameTv) to text(r, R.id.mCountTv) } })
        // The folder page is shown first so that shownRow lays out a visible row for the tap.
        bar.binding.viewPager.currentItem = 1
        tap(shownRow(folders, 0))
        val next = shadowOf(main).nextStartedActivity
        // Robolectric only records the started intent, so the detail activity is built from it by
        // hand.
        val detail = Robolectric.buildActivity(VideoFolderDetailActivity::class.java, next).setup().get()
        assertEquals("Music", detail.binding.mTitleTv.text.toString())
        val folderList = detail.supportFragmentManager.fragments.filterIsInstance<FolderFragment>().single()
        waitFor("folder songs") { folderList.audios.map { it.name } == listOf("a.mp3", "b.mp3") }
        assertEquals(listOf("a.mp3", "b.mp3"), titles(folderList.binding.listView))
        // A song tap there hands the folder's songs to the player.
        tap(shownRow(folderList.binding.listView, 1))
        assertEquals(AudioPlayerActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
        assertEquals(listOf("a.mp3", "b.mp3"), PlaybackManager.pendingPlaylist.map { it.name })
        // Index 1 is b.mp3's place in the folder's list of a, b.
        assertEquals(1, PlaybackManager.pendingIndex)
    }

    @Test
    fun withoutPermissionTheTabAsksThenLoadsOnceGranted() {
        // This overrides the grant from setup, so the tab starts without media access.
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        val (main, bar) = audioTab(waitForSongs = false)
        assertEquals(View.VISIBLE, bar.binding.permissionLayout.visibility)
        val askedAtStart = main.dialog2 // the home's own ask at start
        tap(bar.binding.grantButton)
        shadowOf(Looper.getMainLooper()).idle()
        // An identity check, so the grant button must open a new dialog rather than leave the one
        // shown at start.
        assertTrue(main.dialog2 !== askedAtStart && main.dialog2!!.isAdded)

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        // Pausing and resuming after the grant makes the tab check permission again and load.
        home.pause().resume()
        waitFor("songs") { (bar.pages[0] as AudioListFragment).audios.count { it.displayType == 0 } == 3 }
        assertEquals(View.GONE, bar.binding.permissionLayout.visibility)
    }

    @Test
    fun songTapPlaysItsListAndTheMiniBarFollows() {
        val (main, bar) = audioTab()
        // Position 2 is b.mp3, because row 0 is the header and a.mp3 is row 1.
        tap(shownRow((bar.pages[0] as AudioListFragment).binding.listView, 2))
        val player = Robolectric.buildActivity(AudioPlayerActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("b.mp3", player.binding.detailText.text.toString())
        // The playlist holds only the songs, without the header row.
        assertEquals(listOf("a.mp3", "b.mp3", "c.m4a"), PlaybackManager.playlist.map { it.name })
        assertTrue(PlaybackManager.isServiceConnected())

        tap(player.findViewById(R.id.fNextLl))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("c.m4a", player.binding.detailText.text.toString())
        tap(player.findViewById(R.id.fPrevLl))
        shadowOf(Looper.getMainLooper()).idle()
        // Next moves from b to c, and prev returns to b.
        assertEquals("b.mp3", player.binding.detailText.text.toString())
        tap(player.findViewById(R.id.fPauseLl))
        assertFalse(PlaybackManager.player!!.playWhenReady)
        assertEquals(View.VISIBLE, player.binding.headerLayout.visibility)
        tap(player.findViewById(R.id.fPlayLl))
        assertTrue(PlaybackManager.player!!.playWhenReady)
        tap(player.findViewById(R.id.fModeLl))
        // One tap on the mode button moves repeatMode to 1.
        assertEquals(1, PlaybackManager.repeatMode)
        // The mode icon follows the tap.
        assertEquals(R.drawable.xaudio_ixvdcon_pxvdlay_mxvdode_sxvdingle, shadowOf(player.binding.iconImage.drawable).createdFromResId)

        // Queue sheet: every song of the list; a row tap plays it.
        tap(player.findViewById(R.id.fPlaylistLl))
        shadowOf(Looper.getMainLooper()).idle()
        val queue = player.playlistSheet!!.binding.recyclerView
        assertEquals(listOf("a.mp3", "b.mp3", "c.m4a"), titles(queue))
        tap(shownRow(queue, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("a.mp3", player.binding.detailText.text.toString())
        // The control icon on row 2 removes c.m4a from both the playlist and the queue sheet.
        tap(shownRow(queue, 2).findViewById(R.id.mControlIv))
        assertEquals(listOf("a.mp3", "b.mp3"), PlaybackManager.playlist.map { it.name })
        assertEquals(listOf("a.mp3", "b.mp3"), titles(queue))

        // The player's more sheet: share hands the song to the chooser; stop releases the player
        // and closes the screen.
        tap(player.playlistSheet!!.findViewById(R.id.fBottomTv)!!)
        tap(player.findViewById(R.id.mMoreIv))
        tap(player.moreDialog!!.findViewById(R.id.mShareLl)!!)
        waitFor("share chooser") { shadowOf(player).peekNextStartedActivity() != null }
        // The chooser intent carries the send intent in EXTRA_INTENT, and the song's URI is in
        // that intent's EXTRA_STREAM.
        val shared = shadowOf(player).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(shared.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java).toString().endsWith("/Music/a.mp3"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // past the click throttle
        tap(player.findViewById(R.id.mMoreIv))
        tap(player.moreDialog!!.findViewById(R.id.mStopLl)!!)
        assertTrue(player.isFinishing)
        assertTrue(PlaybackManager.playlist.isEmpty())
        // Stopping empties the playlist and unbinds the service.
        assertFalse(PlaybackManager.isServiceConnected())

        // Another song tap, then back home: the mini bar shows the song; pause stops the player; a
        // tap reopens the screen.
        tap(shownRow((bar.pages[0] as AudioListFragment).binding.listView, 1))
        // The new player is built only so playback starts; the test does not keep the activity.
        Robolectric.buildActivity(AudioPlayerActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        // Resuming the home lets the mini bar pick up the current song.
        home.pause().resume()
        assertEquals(View.VISIBLE, bar.binding.barLayout.visibility)
        // startsWith allows the title view to carry more text after the song name.
        waitFor("mini bar title") { bar.binding.titleView.text.startsWith("a.mp3") }
        tap(bar.binding.pauseButton)
        assertEquals(View.VISIBLE, bar.binding.playButton.visibility)
        assertFalse(PlaybackManager.player!!.playWhenReady)
        tap(bar.binding.titleView)
        assertEquals(AudioPlayerActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // A long press on the bar offers to close it: that stops and releases the player.
        bar.binding.titleView.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        val popup = bar.popupHelper!!.popupWindow!!
        assertTrue(popup.isShowing)
        // A tap on the popup's content confirms the close.
        tap(popup.contentView)
        assertEquals(View.GONE, bar.binding.barLayout.visibility)
        assertTrue(PlaybackManager.playlist.isEmpty())
    }

    @Test
    fun itemMenuShowsSharesConvertsRenamesAndDeletes() {
        val (main, bar) = audioTab()
        val list = (bar.pages[0] as AudioListFragment).binding.listView
        // Each menu action opens the item's dialog, taps one entry and then waits past the click
        // throttle, so the next menu tap registers.
        fun menu(position: Int, action: Int) {
            tap(shownRow(list, position).findViewById(R.id.mControlIv))
            tap(ShadowDialog.getLatestDialog().findViewById(action)!!)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)) // past the click throttle
        }
        val a = File(root, "Music/a.mp3").absolutePath
        menu(1, R.id.mPropertyLl)
        val props = ShadowDialog.getLatestDialog()
        // The type reads audio/mpeg even though the bytes are WAV data.
        assertEquals(listOf("a.mp3", a, "audio/mpeg"),
            listOf(R.id.mNameTv, R.id.mPathTv, R.id.mFormatTv).map { props.findViewById<TextView>(it).text.toString() })
        tap(props.findViewById(R.id.mBottomTv)!!)
        assertFalse(props.isShowing)

        menu(1, R.id.mShareLl)
        val shared = shadowOf(main).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertTrue(shared.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java).toString().endsWith("/Music/a.mp3"))

        menu(1, R.id.mConverterLl)
        val convert = shadowOf(main).nextStartedActivity
        assertEquals(AudioConvertFormatActivity::class.java.name, convert.component!!.className)
        assertEquals(a, convert.getStringExtra("extra_path"))

        // Rename and delete ask the media store's consent first (request codes 903 and 902).
        menu(1, R.id.mRenameLl)
        val rename = ShadowDialog.getLatestDialog()
        // A name without its extension keeps the song's type.
        rename.findViewById<EditText>(R.id.mInputEt).setText("first")
        tap(rename.findViewById(R.id.mConfirmBt))
        // The store's consent is simulated by delivering RESULT_OK for the recorded request code.
        assertEquals(903, shadowOf(main).lastIntentSenderRequest.requestCode)
        shadowOf(main).callOnActivityResult(903, Activity.RESULT_OK, null)
        waitFor("renamed row") { text(rowOf(list, 1), R.id.mTitleTv) == "first.mp3" }
        assertTrue(File(root, "Music/first.mp3").exists())
        // The rename moves the file on disk, so the old path no longer exists.
        assertFalse(File(a).exists())

        // The id is read before the delete, so the consent request can be matched against it.
        val b = (bar.pages[0] as AudioListFragment).audios.first { it.name == "b.mp3" }.id
        // After the rename, row 1 is first.mp3, so row 2 is b.mp3.
        menu(2, R.id.mDeleteLl)
        val request = shadowOf(main).lastIntentSenderRequest
        assertEquals(902, request.requestCode)
        // The confirmation page asks about this song, not the one renamed before.
        val asked = shadowOf((request.intentSender as RoboIntentSender).pendingIntent).savedIntent.clipData!!.getItemAt(0).uri
        assertEquals(b, ContentUris.parseId(asked))
        shadowOf(main).callOnActivityResult(902, Activity.RESULT_OK, null)
        // Only the deleted song leaves the list; the header and the renamed song stay.
        waitFor("deleted row") { titles(list) == listOf("", "first.mp3", "c.m4a") }
        assertFalse(File(root, "Music/b.mp3").exists())
        // The folder tab hears of both through the app's broadcasts.
        val music = (bar.pages[1] as FolderListFragment).items[0] as unnamed.AudioFolder
        assertEquals(listOf("first.mp3"), music.audios.map { it.name })
        // The count drops to the singular form after the delete.
        assertEquals("1 song", text(rowOf((bar.pages[1] as FolderListFragment).binding.recyclerView, 0), R.id.mCountTv))
    }
}
