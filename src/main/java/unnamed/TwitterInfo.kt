/*
 * Mutable holder filled by a parser; ready starts false, the lists start empty and url may become
 * null.
 */
package unnamed

/** A parsed tweet: its video variant groups and photos, with the tweet's details. */
class TwitterInfo {
    @JvmField var ready: Boolean = false
    @JvmField var title: String = ""
    @JvmField var uploader: String = ""
    @JvmField var cover: String = ""
    @JvmField var duration: Long = 0L
    /** Groups set apart from [videos]; when null, [videoGroups] answers [videos]. */
    @JvmField var videoGroupsField: ArrayList<List<*>>? = null
    @JvmField var photos: ArrayList<VideoInfo5> = ArrayList()
    @JvmField var videos: ArrayList<List<*>> = ArrayList()
    @JvmField var url: String? = ""

    /**
     * Returns the stored list itself, not a copy, so adding to the result changes videoGroupsField
     * or videos.
     */
    fun videoGroups(): ArrayList<List<*>> = videoGroupsField ?: videos
}
