/*
 * Mutable holder filled field by field; its strings start empty rather than null, and videoGroups
 * starts as an empty list but may be set to null.
 */
package unnamed

/**
 * A parsed page queued for download as a whole: its page URL, referer, title and file name (the
 * fallbacks for items that have none), and the media found on it grouped per post entry.
 * MultiModeAdapter (mode 16) saves every item of every group and starts its download.
 */
class TextData {
    @JvmField var pageUrl: String = ""
    @JvmField var referer: String = ""
    @JvmField var title: String = ""
    @JvmField var fileName: String = ""
    @JvmField var videoGroups: ArrayList<ArrayList<DownloadItem>>? = ArrayList()
}
