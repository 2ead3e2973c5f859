/*
 * Writes one debug-level line per call with the song and folder counts; nothing is stored or
 * returned.
 */
package unnamed

import android.util.Log

/** Traces each audio library scan that reaches the audio tab, under the log tag "PageLogger". */
object PageLogger {
    @JvmStatic
    fun logPage(page: AudioLibrary) {
        Log.d("PageLogger", "audio library: ${page.audios.size} songs in ${page.folders.size} folders")
    }
}
