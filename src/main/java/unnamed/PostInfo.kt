/*
 * Plain holder filled field by field; each inner list of images or videos holds one item's
 * entries, and all lists start empty.
 */
package unnamed

/** A parsed Instagram post: its owner, title and link, and the chosen variant of each media item. */
class PostInfo {
    @JvmField var ownerName: String = ""
    @JvmField var title: String = ""
    @JvmField var url: String = ""
    @JvmField var images: ArrayList<ArrayList<VideoMediaInfo>> = ArrayList()
    @JvmField var videos: ArrayList<ArrayList<VideoMediaInfo>> = ArrayList()
}
