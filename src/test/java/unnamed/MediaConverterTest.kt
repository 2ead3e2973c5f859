/*
 * The test makes a one-second 440 Hz WAV in the app cache with the machine's ffmpeg and converts
 * it to mp3 with MediaConverter, run through RxObservable.create. It then checks the output path,
 * the output codec via ffprobe, and the progress text the converter posts to a main-looper
 * Handler. Both ffmpeg and ffprobe must be on PATH.
 */
package unnamed

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Message
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.ref.SoftReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** One real audio conversion (wav to mp3) through MediaConverter and the ffmpeg-kit stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaConverterTest {
    @Test
    fun convertsAudioAndReportsProgress() {
        val app = RuntimeEnvironment.getApplication()
        ContextHolder.initContextFor(app)
        val input = File(app.cacheDir, "tone.wav")
        val gen = ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=1", input.path)
            .redirectErrorStream(true).start()
        assertEquals(0, gen.waitFor())

        val progress = ArrayList<String>()
        val handler = object : Handler(Looper.getMainLooper()) {
            // Only messages whose what is 1000 are kept, and their obj carries the progress as
            // text.
            override fun handleMessage(msg: Message) { if (msg.what == 1000) progress.add(msg.obj as String) }
        }
        val out = RxObservable.create(MediaConverter(input.path, "mp3", SoftReference(handler), 0)).blockingFirst() as String
        // Progress posted to the main looper waits in its queue until idle() runs it; without this
        // the list stays empty and last() throws.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(out, out.endsWith(File.separator + "tone.mp3"))
        val probe = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_name", "-of", "csv=p=0", out).start()
        assertEquals("mp3", probe.inputStream.bufferedReader().readText().trim())
        assertEquals("100", progress.last())
        assertTrue(progress.toString(), progress.dropLast(1).all { it.toDouble() in 0.0..100.0 })
    }
}
