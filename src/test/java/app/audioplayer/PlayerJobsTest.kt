/*
 * Drives the video player under Robolectric. The first test fills a temporary media folder and
 * serves it through MediaStoreProvider. It then opens the player from the video list and steps
 * through lock, swipes, mute, rotate, screenshot, seek and the end of the first video. The second
 * test starts the player straight from VideoPlayerLauncher and calls its listener methods directly
 * to check unmute, the end of the last item and the error sheet. Both tests first set music volume
 * 5 and system brightness 102, the baselines later checks compare against, and each assertion
 * follows the idle that lets its posted work run.
 */
package app.audioplayer

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.AudioManager
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import java.io.File
import java.nio.file.Files
import java.time.Duration
import mediastore.MediaStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import q.p.x.v.u.w.ng.R
import q.p.x.v.u.w.ng.waitFor
import q.p.x.v.u.w.ng.tap
import unnamed.MediaItem5
import unnamed.VideoPlayerLauncher

/**
 * A video tapped in the video tab plays; lock, swipes (volume, brightness, seek), mute, rotate,
 * screenshot and the next-video preview at the end act on the player. (The videos are a 20 s clip that
 * ExoPlayer reads but, with no decoder here, never sizes: the resize modes need a video size.)
 */
@RunWith(RobolectricTestRunner::class)
class PlayerJobsTest {
    /**
     * The application Robolectric builds for the test, used for permissions, settings and system
     * services.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs what is posted to the main looper within the next ms milliseconds of virtual time;
     * idle(3100), for example, covers the unlock bar's 3 s hide plus 100 ms of slack.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun aTappedVideoPlaysAndTheControlsActOnIt() {
        // Grants both media read permissions before anything starts, since Robolectric grants none
        // by default.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        val root = Files.createTempDirectory("media").toFile()
        File(root, "Movies").mkdirs()
        // Reads the 20 s clip from the test resources; the !! fails the test at once if the
        // resource is missing.
        val clip = javaClass.getResourceAsStream("/media/clip20s.mp4")!!.use { it.readBytes() }
        File(root, "Movies/a.mp4").writeBytes(clip)
        // b.mp4 is the same clip with 100 zero bytes appended, so the two files differ in size
        // while holding the same video.
        File(root, "Movies/b.mp4").writeBytes(clip + ByteArray(100))
        MediaStoreProvider.setRoot(root)
        // The root is set first, then MediaStoreProvider is created under the "media" authority
        // that MediaStore queries use, so the app's media queries list the files in the temporary
        // folder.
        Robolectric.buildContentProvider(MediaStoreProvider::class.java).create("media")
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val audio = app.getSystemService(AudioManager::class.java)
        // Volume 5 is the baseline: the locked swipe must leave it at 5 and the unlocked one must
        // raise it above 5.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        // 102 of the 0 to 255 system range is 0.4, the threshold the brightness swipe must exceed.
        Settings.System.putInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 102)

        // The video tab lists a date header, then b.mp4 and a.mp4; tapping b.mp4 opens the player.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The video list sits in a child fragment manager of a top-level fragment; single() fails
        // unless exactly one such list exists.
        val all = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<app.video.list.VideoListFragment>().single()
        val list = all.binding.recyclerView
        // Three entries are the date header and the two videos.
        waitFor("videos") { all.videos.size == 3 }
        // The list is measured and laid out by hand at 1080 by 1920 so that view holders exist for
        // the lookup; position 1, just below the header, is b.mp4.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        tap(list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.mRootCl))
        // Robolectric records the intent instead of starting the activity, so the player is built
        // from that intent.
        val next = shadowOf(main).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, next.component!!.className)
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, next).setup().get()
        val exo = player.player!!
        // The player receives the whole list in its order, not just the tapped video, and starts
        // on the tapped one.
        assertEquals(listOf("b.mp4", "a.mp4"), player.items.map { it.title })
        assertEquals(File(root, "Movies/b.mp4").toURI().path, exo.currentMediaItem!!.localConfiguration!!.uri.path)
        idle(1000)
        assertEquals("b.mp4", player.titleView!!.text.toString())

        // Lock: the unlock bar shows, the controller is off and keys are swallowed; unlock undoes it.
        val view = player.binding.playerView
        // Sends a down, two moves and an up, 20 ms apart at a fixed x; y runs 0.7, 0.6, 0.5 and
        // 0.5 of the player view's height, an upward drag of a fifth of it, even when the target
        // is the window's decor view.
        fun swipeUp(x: Float, target: View = view) {
            val t = SystemClock.uptimeMillis()
            val actions = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)
            for ((i, action) in actions.withIndex()) {
                val y = view.height * (0.7f - 0.1f * i.coerceAtMost(2))
                target.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, x, y, 0))
            }
        }
        // Shown first so the lock button is on screen for the tap.
        view.showController()
        tap(player.findViewById(R.id.mMenuLockIv))
        assertEquals(View.VISIBLE, player.binding.portraitBar.visibility)
        assertFalse(view.useController)
        // True means the back key was consumed, and the activity stays open.
        assertTrue(player.onKeyDown(KeyEvent.KEYCODE_BACK, null))
        assertFalse(player.isFinishing)
        // The lock cover takes the swipes that reach the window: the volume stays.
        idle(100)
        // Dispatched to the decor view on the right-hand volume side, so the swipe passes through
        // whatever covers the player while it is locked.
        swipeUp(view.width * 0.75f, player.window.decorView)
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        // The unlock bar hides after 3 s; a tap on the locked screen (the bare cover) shows it again.
        idle(3100)
        assertEquals(View.GONE, player.binding.portraitBar.visibility)
        // performClick reaches the cover itself, not any of its buttons.
        player.binding.controlsOverlay.performClick()
        assertEquals(View.VISIBLE, player.binding.portraitBar.visibility)
        tap(player.findViewById(R.id.mMenuUnLockIv))
        assertTrue(view.useController)

        // A swipe up on the right half raises the volume, on the left half the brightness.
        swipeUp(view.width * 0.75f)
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 5)
        assertEquals(View.VISIBLE, player.binding.volumeLayout.visibility)
        swipeUp(view.width * 0.25f)
        // Window brightness is a 0 to 1 fraction; above 0.4 means above the 102 of 255 set at the
        // start.
        assertTrue(player.window.attributes.screenBrightness > 0.4f)

        // Mute drops the stream to its minimum; rotate asks for landscape.
        view.showController()
        tap(player.findViewById(R.id.mMenuMuteIv))
        // The expected value is read from AudioManager, so the check holds whatever minimum the
        // stream has.
        assertEquals(audio.getStreamMinVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        tap(player.findViewById(R.id.mMenuRotateIv))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.requestedOrientation)

        // The screenshot is saved as a picture file.
        tap(player.findViewById(R.id.mMenuScreenshotIv))
        // The save ends with a toast whose text after the prefix is the file's path; waitFor polls
        // until that toast appears.
        waitFor("screenshot") { ShadowToast.getTextOfLatestToast()?.startsWith("Screenshot save: ") == true }
        // The file must exist and hold at least one byte.
        assertTrue(File(ShadowToast.getTextOfLatestToast().removePrefix("Screenshot save: ")).length() > 0)

        // A swipe to the right seeks forward, paused while the finger is down (the controls have timed out).
        view.hideController()
        // Waits for playback, because the seek check below needs the drag itself to pause it.
        waitFor("ready") { player.gestureHelper!!.isPlaying }
        val t = SystemClock.uptimeMillis()
        val start = exo.currentPosition
        // The drag goes from 0.3 to 0.4 of the width at mid height, a tenth of the width; no up
        // event follows yet, so the finger stays down.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.width * 0.3f, view.height * 0.5f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, view.width * 0.4f, view.height * 0.5f, 0))
        // +8 s from where the finger went down (playback may move on a little before that on a busy machine).
        assertTrue("${exo.currentPosition - start}", exo.currentPosition - start in 8000L..10999L)
        assertFalse(exo.isPlaying)
        // While the finger is down the total-time text shows the offset the drag has reached.
        assertEquals("[+00:08]", player.binding.totalText.text.toString())
        // The up event ends the drag, and playback is asked to resume.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, view.width * 0.4f, view.height * 0.5f, 0))
        assertTrue(exo.playWhenReady)

        // At the end of b.mp4 the preview of the next video shows, then a.mp4 plays.
        waitFor("end of b.mp4") { player.menuSheet != null }
        // 100 ms let the sheet bind its title after it appears.
        idle(100)
        assertEquals("a.mp4", player.menuSheet!!.binding.titleText.text.toString())
        // Index 1 in the playlist is a.mp4.
        waitFor("a.mp4") { exo.currentMediaItemIndex == 1 }
        assertTrue(exo.playWhenReady)
        assertEquals("a.mp4", player.titleView!!.text.toString())
        view.showController()
        // The back button finishes the player.
        tap(player.findViewById(R.id.mBackIv))
        assertTrue(player.isFinishing)
    }

    @Test
    fun silenceUnmuteLastItemAndPlaybackErrorRules() {
        // No media store is needed here: the items go straight to the launcher.
        val dir = Files.createTempDirectory("videos").toFile()
        // Playable clips: a real decoding error from the player's thread would race the taps below.
        val clip = javaClass.getResourceAsStream("/media/clip20s.mp4")!!.use { it.readBytes() }
        // Each MediaItem5 points at a copy of the clip in the temporary folder, with its file name
        // as its display name.
        val items = listOf("a.mp4", "b.mp4").map { name ->
            MediaItem5().apply { data = File(dir, name).apply { writeBytes(clip) }.path; displayName = name }
        }
        Settings.System.putInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 102)
        val audio = app.getSystemService(AudioManager::class.java)
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        // A plain FragmentActivity is enough as the launcher's host; its recorded intent opens the
        // player.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // 1 selects b.mp4, the last item, which the end-of-item step below relies on.
        VideoPlayerLauncher.start(host, items, 1)
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idle(500)

        // Silenced from outside: the player hears it, and unmute then restores a tenth of the range.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)
        // The volume-change broadcast, with the music stream as its type, is sent by hand so the
        // player's handling of an outside change runs.
        app.sendBroadcast(Intent("android.media.VOLUME_CHANGED_ACTION").putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_MUSIC))
        idle(100)
        assertTrue(player.volumeHelper!!.isLowVolume)
        player.binding.playerView.showController()
        tap(player.findViewById(R.id.mMenuMuteIv))
        // A tenth of the range uses integer division: a maximum of 15 gives 1.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 10, audio.getStreamVolume(AudioManager.STREAM_MUSIC))

        // The end of the last item offers no next video.
        player.onPlayWhenReadyChanged(false, Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM)
        idle(500)
        // No next video follows the last item, so no sheet is made.
        assertNull(player.menuSheet)

        // A playback error shows the tips sheet; its button closes the player.
        player.onPlayerError(PlaybackException("unreadable", null, PlaybackException.ERROR_CODE_DECODING_FAILED))
        idle(100)
        assertTrue(player.errorSheet!!.isShowing)
        tap(player.errorSheet!!.findViewById<View>(R.id.mOrderBTv)!!)
        assertTrue(player.isFinishing)
    }
}
