/*
 * Holds a parsed page's details. The strings start empty, url may be set to null, and videos holds
 * untyped entries.
 */
package unnamed

/** A page parsed by the generic (python) extractor: its details and the downloadable entries. */
class WebVideoInfo {
    @JvmField var title: String = ""
    @JvmField var thumbnail: String = ""
    @JvmField var url: String? = ""
    @JvmField var author: String = ""
    @JvmField var web: String = ""
    @JvmField var videos: ArrayList<Any?> = ArrayList()
}
