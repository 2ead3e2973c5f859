/*
 * Drives the conversion flows end to end under Robolectric, with real media made by the ffmpeg
 * binary under a temporary root that MediaStoreProvider serves. convertFromToolsTab carries the
 * shared path: tools tab tile, picker, format screen, converting screen, and finally the result
 * intent. assertResult then checks that intent's output file with ffprobe, and checks the result
 * screen built from the same intent. The companion counter runs is shared by every instance, so
 * each @Before can push the shadow clock further ahead than the test before it. The cancel test
 * builds the converting screen directly and records uncaught errors while its sheet stops ffmpeg.
 */
package app.video

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Environment
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.audio.convert.AudioConvertFormatActivity
import app.audio.convert.ConvertResultActivity
import app.audio.convert.ConvertingActivity
import app.audioplayer.MainActivity
import app.dialog3.DownloadHomeFragment
import app.media.ui.MediaTabPagerActivity
import app.media.ui.MediaTypeTabActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import java.nio.file.Files
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import mediastore.MediaStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowSystemClock
import q.p.x.v.u.w.ng.R
import q.p.x.v.u.w.ng.waitFor
import q.p.x.v.u.w.ng.rowOf
import q.p.x.v.u.w.ng.tap
import unnamed.MediaConverter

/** From the tools tab a song or video is picked, a format chosen, converted by ffmpeg, and the result shown; the cancel sheet stops a conversion. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as a device does, so tap() judges the layouts as drawn
class ConvertJobsTest {
    /**
     * Kept in the companion because JUnit makes a new instance for each test. It counts the tests
     * started so far, so the first test starts one day ahead, the second two days, and so on.
     */
    companion object { var runs = 0 }
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each instance gets a fresh temporary directory as the media store's root; Movies and Music
     * folders are made under it when first needed.
     */
    private val root: File = Files.createTempDirectory("media").toFile()

    /**
     * Makes a real clip from ffmpeg's lavfi test pattern and sine tone, with the given video codec
     * and AAC audio. -shortest ends it at the shorter stream, -y overwrites, and stderr is merged
     * into the one output stream. For example, (1, "64x64", "libx264") gives a one-second 64x64
     * H.264 clip at 25 fps.
     */
    private fun video(name: String, seconds: Int, size: String, codec: String): File {
        val file = File(root, "Movies").apply { mkdirs() }.resolve(name)
        val gen = ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=$seconds:size=$size:rate=25",
            "-f", "lavfi", "-i", "sine=duration=$seconds", "-c:v", codec, "-c:a", "aac", "-shortest", file.path)
            .redirectErrorStream(true).start()
        // Any exit code other than 0 fails the test, so ffmpeg must be runnable from the test's
        // environment.
        assertEquals(0, gen.waitFor())
        return file
    }

    @Before
    fun mediaStore() {
        // Click throttles keep the times of earlier tests, whose clock restarted: start this one later.
        ShadowSystemClock.advanceBy(Duration.ofDays((++runs).toLong()))
        // Granted before any activity checks them, so the pickers list media instead of asking for
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        // Written before setRoot and the provider's create. The video picker then holds the single
        // item that convertFromToolsTab waits for.
        video("clip.mp4", 1, "64x64", "libx264")
        MediaStoreProvider.setRoot(root)
        Robolectric.buildContentProvider(MediaStoreProvider::class.java).create("media")
        // External storage reads as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    }

    /**
     * Collects every TextView's text depth-first, in child order; views that are neither TextView
     * nor ViewGroup add nothing. The format screen's probed strings can then be found wherever its
     * layout puts them.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Each call pops, and so consumes, one started activity and asserts its class. The returned
     * intent is then passed to buildActivity, because Robolectric does not launch the started
     * activity on its own.
     */
    private fun next(from: Activity, expected: Class<*>): Intent {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(expected.name, intent.component!!.className)
        return intent
    }

    /**
     * A one-second sine tone; ffmpeg picks the container from the name's extension, such as WAV
     * for tone.wav.
     */
    private fun tone(name: String) {
        val file = File(root, "Music").apply { mkdirs() }.resolve(name)
        assertEquals(0, ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=duration=1", file.path).start().waitFor())
    }

    /** Tools tab tile -> picker -> format screen (format at [formatRow]) -> converting screen -> result intent. */
    private fun convertFromToolsTab(toolId: Int, picker: Class<out Activity>, formatScreen: Class<out Activity>, formatRow: Int,
                                    converting: Class<out Activity>, result: Class<*>, probed: List<String>): Intent {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the main-looper work due within two seconds of shadow time, so delayed start-up
        // tasks are done before the tab changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Setting the selected item switches tabs as a tap would; the idle below lets the fragment
        // change commit.
        main.findViewById<BottomNavigationView>(R.id.mAmbBottomNav).selectedItemId = R.id.navigation_tools
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless exactly one such fragment is attached.
        val home = main.supportFragmentManager.fragments.filterIsInstance<DownloadHomeFragment>().single()
        val tile = home.requireView().findViewById<View>(toolId)
        tile.requestRectangleOnScreen(Rect(0, 0, tile.width, tile.height), true) // the user scrolls to it
        tap(tile)

        val pick = Robolectric.buildActivity(picker, next(main, picker)).setup().get()
        val rows = pick.findViewById<RecyclerView>(R.id.fRv)
        // The picker loads asynchronously; exactly one item is expected, the clip or the tone from
        // the Music folder.
        waitFor("media listed") { rows.adapter?.itemCount == 1 }
        tap(rowOf(rows, 0).findViewById<View>(R.id.mRootCl))
        shadowOf(Looper.getMainLooper()).idle()

        val format = Robolectric.buildActivity(formatScreen, next(pick, formatScreen)).setup().get()
        // The name and, for videos, the resolution come from probing the file. Their presence
        // anywhere on screen marks the format list as ready.
        waitFor("probed media shown") { texts(format.window.decorView).containsAll(probed) }
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and the !!
        // turns that into a failure here.
        tap(format.findViewById<RecyclerView>(R.id.mRv).findViewHolderForAdapterPosition(formatRow)!!.itemView)
        tap(format.findViewById(R.id.mConvertBt))

        val doing = Robolectric.buildActivity(converting, next(format, converting)).setup().get()
        // Completion is detected by the converting screen starting its next activity. peek leaves
        // that intent for next() below.
        waitFor("conversion done") { shadowOf(doing).peekNextStartedActivity() != null }
        assertEquals("100%", doing.findViewById<TextView>(R.id.mProgressTv).text.toString())
        return next(doing, result)
    }

    /** The output has [codecs]; its result screen says so and Confirm leaves it. */
    private fun assertResult(result: Intent, name: String, codecs: String, screen: Class<out Activity>) {
        val out = File(result.getStringExtra("extra_path")!!)
        assertTrue(out.path, out.name == name && out.length() > 0)
        // With -show_entries stream=codec_name and csv=p=0, ffprobe prints one codec name per
        // stream, in stream order, without a section prefix. Joined with commas, an H.264 video
        // stream and an Opus audio stream read "h264,opus".
        val probe = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_name", "-of", "csv=p=0", out.path).start()
        assertEquals(codecs, probe.inputStream.bufferedReader().readText().trim().lines().joinToString(","))
        val shown = Robolectric.buildActivity(screen, result).setup().get()
        // The result screen is built from the same intent the converting screen started.
        assertEquals(app.getString(R.string.title_video_convert_success), shown.findViewById<TextView>(R.id.mStatusTv).text.toString())
        assertEquals("Saved path: ${out.path}", shown.findViewById<TextView>(R.id.mPathTv).text.toString())
        tap(shown.findViewById(R.id.mConfirmBt))
        // Confirm finishes the result screen.
        assertTrue(shown.isFinishing)
    }

    @Test
    fun videoIsConvertedToTheChosenFormat() {
        val result = convertFromToolsTab(R.id.mVideoConverterCl, MediaTypeTabActivity::class.java, VideoConvertActivity::class.java, 4, // mkv
            VideoConvertActivity2::class.java, VideoConvertResultActivity::class.java, listOf("clip.mp4", "64x64"))
        // The type extra differs between the two video tools: 10 here, 11 for extraction below.
        assertEquals(10, result.getIntExtra("extra_type", 0))
        assertResult(result, "clip.mkv", "h264,opus", VideoConvertResultActivity::class.java)
    }

    @Test
    fun audioIsExtractedFromAVideo() {
        val result = convertFromToolsTab(R.id.mVideoToAudioCl, MediaTypeTabActivity::class.java, AudioConvertActivity::class.java, 3, // flac
            VideoConvertActivity2::class.java, VideoConvertResultActivity::class.java, listOf("clip.mp4", "64x64"))
        assertEquals(11, result.getIntExtra("extra_type", 0))
        // Only a flac stream remains, so the video stream was dropped.
        assertResult(result, "clip.flac", "flac", VideoConvertResultActivity::class.java)
    }

    /** A song from the audio picker is converted on the audio format screen. */
    @Test
    fun audioIsConvertedToTheChosenFormat() {
        // Added to Music before the flow starts, so the audio picker has its one item.
        tone("tone.wav")
        val result = convertFromToolsTab(R.id.mAudioConverterCl, MediaTabPagerActivity::class.java, AudioConvertFormatActivity::class.java, 1, // mp3
            ConvertingActivity::class.java, ConvertResultActivity::class.java, listOf("tone.wav", "Headline")) // and its native ad
        assertResult(result, "tone.mp3", "mp3", ConvertResultActivity::class.java)
    }

    /** Back on the converting screen opens the cancel sheet; confirming stops ffmpeg and removes the partial file. */
    @Test
    fun cancelSheetStopsTheConversion() {
        // Sixty seconds at 640x480 in mpeg4 keeps ffmpeg busy long enough for back to be pressed
        // mid-conversion.
        val long = video("long.mp4", 60, "640x480", "mpeg4")
        // Started with the extras the converting screen reads, skipping the picker and the format
        // screen.
        val intent = Intent(app, VideoConvertActivity2::class.java).putExtra("extra_path", long.path)
            .putExtra("extra_format", "mkv").putExtra("extra_type", 10)
        val converting = Robolectric.buildActivity(VideoConvertActivity2::class.java, intent).setup().get()
        val progress = converting.findViewById<TextView>(R.id.mProgressTv)
        // A percentage in the progress text shows that ffmpeg is reporting progress.
        waitFor("ffmpeg running") { progress.text.endsWith("%") }
        // The partial output already exists in the convert directory while ffmpeg runs.
        val out = File(MediaConverter.getDownloadConvertDir(), "long.mkv")
        assertTrue(out.exists())

        // The stopped conversion's error arrives after the screen let go of it; it must not reach a thread as uncaught.
        val uncaught = CopyOnWriteArrayList<Throwable>()
        // The old handler is restored in finally, so later tests keep it even if an assertion here
        // fails.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught.add(e) }
        try {
            // Back opens the exit sheet instead of finishing the screen.
            converting.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            val sheet = converting.exitDialog!!
            assertTrue(sheet.isShowing)
            tap(sheet.binding.mConfirmTv)
            assertTrue(converting.isFinishing)
            waitFor("partial output removed") { !out.exists() }
            // Both waits give the late error time to surface, on the main looper and on other
            // threads, while the recording handler is still installed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            Thread.sleep(500)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
        assertEquals(emptyList<Throwable>(), uncaught)
        // A cancelled conversion starts no result screen.
        assertNull(shadowOf(converting).nextStartedActivity)
    }
}
