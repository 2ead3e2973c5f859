/*
 * Collects static media helpers for Java callers: duration formatting, file name and title
 * cleanup, media store audio queries and renames, and MIME guessing by extension. It also reads
 * length and frame size from a file with MediaMetadataRetriever or ffprobe. Nothing is cached:
 * each call builds its own cursor or retriever and closes it before returning.
 */
package unnamed

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.Build
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.util.Locale

/** Duration and title text for media rows, players and saved file names. */
object MediaUtils2 {
    private val FILE_NAME_UNSAFE = Regex("[\\\\/:*?\"<>|]")
    /**
     * \p{Cntrl} takes ASCII control characters and \s takes whitespace, so tabs, newlines and runs
     * of spaces all collapse into one space.
     */
    private val CONTROL_OR_SPACE_RUN = Regex("[\\p{Cntrl}\\s]+")

    /** "mm:ss" of a millisecond duration (minutes keep counting past 59); negatives count as 0. */
    @JvmStatic
    fun formatDurationMmSs(ms: Long): String {
        // Whole seconds are rounded down: 65,999 ms reads "01:05", and 3,725,000 ms reads "62:05".
        val s = ms.coerceAtLeast(0L) / 1000L
        return String.format(Locale.US, "%02d:%02d", s / 60L, s % 60L)
    }

    /** "HH:mm:ss" of a millisecond duration; negatives count as 0. */
    @JvmStatic
    fun formatDurationHms(ms: Long): String {
        val s = ms.coerceAtLeast(0L) / 1000L
        // 3,725,000 ms is 3725 s, that is 1 hour, 2 minutes and 5 seconds, giving "01:02:05";
        // hours keep counting past 23.
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600L, s / 60L % 60L, s % 60L)
    }

    /** "mm:ss" under an hour, "h:mm:ss" from an hour on: 65,000 ms gives "01:05", 3,725,000 "1:02:05". */
    @JvmStatic
    fun formatDurationCompact(ms: Long): String {
        val s = ms.coerceAtLeast(0L) / 1000L
        // The raw ms value is passed on, so the mm:ss branch repeats the same clamping.
        return if (s < 3600L) formatDurationMmSs(ms)
        else String.format(Locale.US, "%d:%02d:%02d", s / 3600L, s / 60L % 60L, s % 60L)
    }

    /** Replaces the characters that file systems refuse in a name (\ / : * ? " < > |) with "_". */
    @JvmStatic
    fun sanitizeFileName(name: String?): String? = name?.replace(FILE_NAME_UNSAFE, "_")

    /** A one-line title: control characters and whitespace runs become one space, ends trimmed. */
    @JvmStatic
    fun safeTitle(title: String?): String = title?.replace(CONTROL_OR_SPACE_RUN, " ")?.trim() ?: ""

    /** Every audio row of the media store, newest first, as list items (times in ms). */
    @JvmStatic
    fun queryAudioList(context: Context): ArrayList<MediaItem2> = queryAudio(context, null, null)

    /** The audio row with the media store id, in a list that is empty when there is none. */
    @JvmStatic
    fun queryAudioById(context: Context, id: Long): ArrayList<MediaItem2> =
        queryAudio(context, MediaStore.Audio.Media._ID + " = ?", arrayOf(id.toString()))

    /**
     * Both public queries share this: selection and args go straight to the resolver, and rows
     * come newest first by date_added.
     */
    private fun queryAudio(context: Context, selection: String?, args: Array<String>?): ArrayList<MediaItem2> {
        val result = ArrayList<MediaItem2>()
        // From Android 10 the external volume's content uri is used; older versions use
        // EXTERNAL_CONTENT_URI.
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        else MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf("_id", "_data", "_display_name", "_size", "mime_type", "duration", "date_added", "date_modified", "artist", "album")
        // A null cursor from query leaves the list empty, and use closes the cursor even if
        // reading a row throws.
        context.contentResolver.query(uri, projection, selection, args, "date_added DESC")?.use { c ->
            fun str(col: String): String { val i = c.getColumnIndex(col); return if (i >= 0) c.getString(i) ?: "" else "" }
            // A column the provider lacks reads 0 here and "" in str above, where a null string
            // value also becomes "".
            fun num(col: String): Long { val i = c.getColumnIndex(col); return if (i >= 0) c.getLong(i) else 0L }
            while (c.moveToNext()) {
                val item = MediaItem2()
                item.id = num("_id")
                item.path = str("_data")
                item.name = str("_display_name")
                item.size = num("_size")
                item.mimeType = str("mime_type")
                item.duration = num("duration")
                // the media store keeps seconds; the list works in milliseconds
                item.dateAdded = num("date_added") * 1000L
                item.dateModified = num("date_modified") * 1000L
                item.artist = str("artist")
                item.album = str("album")
                result.add(item)
            }
        }
        return result
    }

    /**
     * Renames the audio row id of the media store (display name only): the row is marked pending,
     * then the name is written and the mark cleared. Returns the rows changed by the last update.
     */
    @JvmStatic
    fun renameMediaEntry(id: Long, context: Context, newName: String): Int =
        updateAudioRow(context, id, ContentValues().apply { put(MediaStore.Audio.Media.DISPLAY_NAME, newName) })

    /** Writes the renamed file's name and path into the audio row id (pending, then cleared). */
    @JvmStatic
    fun finalizePendingMedia(context: Context, name: String, id: Long, path: String): Int =
        updateAudioRow(context, id, ContentValues().apply {
            put(MediaStore.Audio.Media.DISPLAY_NAME, name)
            put(MediaStore.Audio.Media.DATA, path)
        })

    /**
     * Makes two updates: the first marks the row pending, and the second writes the new values and
     * clears the mark together. The selection on the second means a missing id changes 0 rows.
     */
    private fun updateAudioRow(context: Context, id: Long, values: ContentValues): Int {
        val resolver = context.contentResolver
        val uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id)
        resolver.update(uri, ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 1) }, null, null)
        // The caller's ContentValues object itself gains the flag.
        values.put(MediaStore.MediaColumns.IS_PENDING, 0)
        return resolver.update(uri, values, "${MediaStore.Audio.Media._ID} = ?", arrayOf(id.toString()))
    }

    /** MIME type from the path's extension; the audio wildcard type when it is not known. */
    @JvmStatic
    fun audioMimeType(path: String?): String = mimeFromExtension(path) ?: "audio/*"

    /** MIME type from the path's extension; the video wildcard type when it is not known. */
    @JvmStatic
    fun videoMimeType(path: String?): String = mimeFromExtension(path) ?: "video/*"

    /** MIME type from the path's extension; the image wildcard type when it is not known. */
    @JvmStatic
    fun imageMimeType(path: String?): String = mimeFromExtension(path) ?: "image/*"

    private fun mimeFromExtension(path: String?): String? {
        // The last path segment is taken first, so a dot in a folder name is ignored: "/a.b/song"
        // has no extension, and "/x/Song.MP3" gives "mp3".
        val ext = path?.substringAfterLast('/')?.substringAfterLast('.', "")?.lowercase(Locale.US)
        if (ext.isNullOrEmpty()) return null
        // An extension MimeTypeMap does not know returns null, and the caller's wildcard type
        // applies.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
    }

    /** Duration (ms), width and height read from the file itself; null when it can't be read. */
    @JvmStatic
    fun extractMediaMetadata(path: String?): MediaItem5? {
        if (path.isNullOrEmpty()) return null
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            val item = MediaItem5()
            item.data = path
            // Each missing or non-numeric key reads 0, so an audio file comes back with width and
            // height 0.
            item.duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
            item.width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
            item.height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
            item
        } catch (e: Exception) {
            null
        } finally {
            try {
                // A failing release is swallowed so it never replaces the computed result.
                retriever.release()
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Probes a local file with ffprobe for the convert screens: file name, size, mime type, the
     * first video stream's size and the duration (ms). Null when the probe gives no format.
     */
    @JvmStatic
    fun probeMediaInfo(path: String?): VideoInfo? {
        if (path.isNullOrEmpty()) return null
        // A probe result that is not a JSONObject, or one without a format object, gives null.
        val probe = MediaUtils.getFFprobe(path).information as? org.json.JSONObject ?: return null
        val format = probe.optJSONObject("format") ?: return null
        val info = VideoInfo()
        info.name = AbstractEncoder.getFileName(path)
        info.url = path
        info.source = "local"
        info.length = AbstractEncoder.getFileSize(path)
        info.type = mimeFromExtension(path) ?: "video/*"
        // ffprobe reports seconds as text: "12.5" becomes 12,500 ms, and a missing or unparsable
        // value becomes 0.
        info.duration = ((format.optString("duration", "0").toDoubleOrNull() ?: 0.0) * 1000).toLong()
        val streams = probe.optJSONArray("streams")
        if (streams != null) {
            // Only the first stream whose codec_type is video sets the size; with none, width and
            // height keep VideoInfo's defaults.
            for (i in 0 until streams.length()) {
                val stream = streams.optJSONObject(i) ?: continue
                if (stream.optString("codec_type") == "video") {
                    info.width = stream.optInt("width", 0)
                    info.height = stream.optInt("height", 0)
                    break
                }
            }
        }
        return info
    }
}
