/*
 * A plain holder filled by a parser: the variant list starts empty, the text fields start as empty
 * strings, and isReady starts false.
 */
package unnamed

/** A video page parsed from a site's HTML: its quality variants and page details. */
class SiteVideoInfo {
    @JvmField var videos: ArrayList<VideoDownloadInfo> = ArrayList()
    @JvmField var sourceName: String = ""
    @JvmField var isReady: Boolean = false
    @JvmField var thumbnail: String = ""
    @JvmField var title: String = ""
    @JvmField var url: String? = ""
}
