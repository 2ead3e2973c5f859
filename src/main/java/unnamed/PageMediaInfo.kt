/*
 * Mutable holder filled field by field: texts start empty, duration at zero and formats as a fresh
 * list, so no field is null when created.
 */
package unnamed

/** One video post read from a web page: its texts and cover, and the playable formats found on it. */
class PageMediaInfo {
    @JvmField var title: String = ""
    @JvmField var author: String = ""
    @JvmField var thumbnail: String = ""
    @JvmField var pageUrl: String = ""
    @JvmField var duration: Long = 0L
    @JvmField var durationText: String = ""
    @JvmField var isImage: Boolean = false
    @JvmField var formats: ArrayList<VideoFormat> = ArrayList()
}
