/*
 * Holds one downloadable video of a parsed post. length stays -1 until a size is known, and the
 * other fields stay null until set.
 */
package unnamed

/** One video file of a parsed post: its address, and what a HEAD-like look-up found (type, size, label). */
class VideoEntry {
    @JvmField var urlDownload: String? = null
    @JvmField var type: String? = null
    @JvmField var length: Long = -1L
    @JvmField var quality: String? = null
    @JvmField var label: String? = null
    @JvmField var title: String? = null
}
