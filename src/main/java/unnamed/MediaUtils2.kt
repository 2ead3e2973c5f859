package unnamed

import java.util.Locale

/** Duration and title text for media rows, players and saved file names. */
object MediaUtils2 {
    private val FILE_NAME_UNSAFE = Regex("[\\\\/:*?\"<>|]")
    private val CONTROL_OR_SPACE_RUN = Regex("[\\p{Cntrl}\\s]+")

    /** "mm:ss" of a millisecond duration (minutes keep counting past 59); negatives count as 0. */
    @JvmStatic
    fun formatDurationMmSs(ms: Long): String {
        val s = ms.coerceAtLeast(0L) / 1000L
        return String.format(Locale.US, "%02d:%02d", s / 60L, s % 60L)
    }

    /** "HH:mm:ss" of a millisecond duration; negatives count as 0. */
    @JvmStatic
    fun formatDurationHms(ms: Long): String {
        val s = ms.coerceAtLeast(0L) / 1000L
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600L, s / 60L % 60L, s % 60L)
    }

    /** "mm:ss" under an hour, "h:mm:ss" from an hour on: 65,000 ms gives "01:05", 3,725,000 "1:02:05". */
    @JvmStatic
    fun formatDurationCompact(ms: Long): String {
        val s = ms.coerceAtLeast(0L) / 1000L
        return if (s < 3600L) formatDurationMmSs(ms)
        else String.format(Locale.US, "%d:%02d:%02d", s / 3600L, s / 60L % 60L, s % 60L)
    }

    /** Replaces the characters that file systems refuse in a name (\ / : * ? " < > |) with "_". */
    @JvmStatic
    fun sanitizeFileName(name: String?): String? = name?.replace(FILE_NAME_UNSAFE, "_")

    /** A one-line title: control characters and whitespace runs become one space, ends trimmed. */
    @JvmStatic
    fun safeTitle(title: String?): String = title?.replace(CONTROL_OR_SPACE_RUN, " ")?.trim() ?: ""
}
