/*
 * Holds no logic beyond defaults. The nullable url and id start as empty strings rather than null,
 * and xid turns a null id into an empty string.
 */
package unnamed

/**
 * One Dailymotion link on its way through the parse steps (BrowserHistoryHelper "dailymotion"):
 * UrlParseTask sets [url], [token] and [id] (the video's xid); ZipCombiner fills [info] and
 * [videoId] from the media query, [embedId] from the player answer, and [videos] and
 * [thumbnails] from the video's metadata; FeatureHandler(2) hands on [info] for the picker.
 */
class DailymotionBean {
    @JvmField var url: String? = ""
    @JvmField var token: String = ""
    @JvmField var id: String? = ""
    @JvmField var videoId: String = ""
    @JvmField var embedId: String = ""
    /**
     * Null until the metadata step has run, so a reader must check it before walking the formats.
     */
    @JvmField var videos: ArrayList<DailymotionVideo>? = null
    @JvmField var thumbnails: ArrayList<DailymotionThumbnail>? = null
    @JvmField var info: MediaParseResult? = null

    /** The xid the media query asks for: the id taken from the link. */
    val xid: String
        get() = id ?: ""
}
