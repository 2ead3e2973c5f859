/*
 * Holds the details of one video link, with value equality and hashing over all five fields, the
 * cookie map included.
 */
package unnamed

class VideoLink(
    val url: String,
    var cookie: HashMap<String, String>,
    val videoID: String,
    val decodeID: String,
    val urlClean: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoLink) return false
        if (url != other.url) return false
        if (videoID != other.videoID) return false
        if (decodeID != other.decodeID) return false
        if (cookie != other.cookie) return false
        if (urlClean != other.urlClean) return false
        return true
    }

    /**
     * Combines the same five fields as equals, so equal links hash alike; cookie is a mutable map,
     * so changing it alters the hash of a link already stored in a hash set.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = result * 31 + videoID.hashCode()
        result = result * 31 + decodeID.hashCode()
        result = result * 31 + cookie.hashCode()
        return result * 31 + urlClean.hashCode()
    }

    override fun toString(): String =
        "LN(url='$url', videoID='$videoID', decodeID='$decodeID', cookie=$cookie, urlClean='$urlClean')"
}
