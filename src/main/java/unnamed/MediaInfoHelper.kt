/*
 * Reads a downloaded audio file's duration with MediaMetadataRetriever and forwards download
 * events to Analytics; both are stateless static calls that Java can reach directly.
 */
package unnamed

import android.media.MediaMetadataRetriever

/** Finished-download helpers: reads an audio file's duration, reports download events. */
object MediaInfoHelper {
    class AudioInfo(@JvmField val duration: Long)

    /** The duration in ms of the audio file at path, or null when it can't be read. */
    @JvmStatic
    fun parseAudioInfo(path: String): AudioInfo? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            // Null when the duration key is missing or not a whole number, such as "12.5"; a value
            // of "180000" gives AudioInfo(180000).
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()?.let { AudioInfo(it) }
        } catch (e: Exception) {
            null
        } finally {
            // A failing release is swallowed so it never replaces the value already computed.
            try {
                retriever.release()
            } catch (e: Exception) {
            }
        }
    }

    @JvmStatic
    fun reportEvent(id: Int, params: android.os.Bundle?) {
        Analytics.logEvent(id, params)
    }
}
