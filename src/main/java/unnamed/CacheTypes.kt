/*
 * Stateless link helpers. The id finders return an empty string, never null, when nothing matches.
 * resolveRedirect makes one blocking request with a client that never follows redirects, so it
 * sees only the first hop. The list copies keep order and size and duplicate elements only when
 * asked to.
 */
package unnamed

import java.util.regex.Pattern
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Link helpers of the parsers (ids taken from shared links, one redirect hop of short links) and
 * list copies for the media screens.
 */
object CacheTypes {
    /**
     * Built on first use and then shared. Redirects are off for plain and TLS hops, so a redirect
     * comes back with its Location header instead of the target page.
     */
    private val redirectClient: OkHttpClient by lazy {
        OkHttpClient.Builder().followRedirects(false).followSslRedirects(false).build()
    }

    /** The shortcode of an Instagram reel, reels, tv or post link; "" when there is none. */
    @JvmStatic
    fun extractInstagramId(url: String?): String {
        if (url == null) return ""
        // All four finders run before the loop; the first non-empty id in this order wins.
        for (id in arrayOf(extractReelsId(url), extractReelShortId(url), extractTvId(url), extractPostId(url))) {
            if (id.isNotEmpty()) return id
        }
        return ""
    }

    /** The id after "/video/" in a TikTok link path; "" when there is none. */
    @JvmStatic
    fun extractTikTokId(url: String?): String? = MediaUtils.extractVideoId(url)

    /** The numeric id after "status/" in a Twitter/X link; "" when there is none. */
    @JvmStatic
    fun extractTwitterId(url: String?): String = find(url, "status/(\\d+)")

    /** The id after "spotlight/" in a Snapchat link; "" when there is none. */
    @JvmStatic
    fun extractSnapchatId(url: String?): String = find(url, "spotlight/([^/?#]+)")

    private fun find(url: String?, regex: String): String {
        if (url.isNullOrEmpty()) return ""
        // The pattern is compiled on every call and only the first match counts, so
        // "status/123/photo/1" gives "123".
        val m = Pattern.compile(regex).matcher(url)
        return if (m.find()) m.group(1) ?: "" else ""
    }

    /**
     * Follows one redirect hop of the link: the Location it answers with, resolved against the
     * link; the link itself when it does not redirect.
     */
    @JvmStatic
    fun resolveRedirect(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        // OkHttp's url() rejects a string that is not an http or https url, and execute blocks, so
        // this cannot run on the main thread.
        val request = Request.Builder().url(url).get().build()
        redirectClient.newCall(request).execute().use { response ->
            if (response.isRedirect) {
                val location = response.header("Location") ?: return url
                // A relative Location is resolved against the request's url; a missing header or
                // an unresolvable value gives back the original link.
                return response.request.url.resolve(location)?.toString() ?: url
            }
            return url
        }
    }

    /** A new list of the videos; with deep, each video is a copy of its own. */
    @JvmStatic
    fun copyVideoList(videos: MutableList<*>, deep: Boolean): MutableList<Any?> {
        val result = ArrayList<Any?>(videos.size)
        // Only MediaItem5 elements are copied; any other element, null included, is added as the
        // same reference even with deep.
        for (v in videos) result.add(if (deep && v is MediaItem5) v.copy() else v)
        return result
    }

    /** A new list of the audios; with deep, each audio is a copy of its own. */
    @JvmStatic
    fun copyAudioList(audios: List<MediaItem2>, deep: Boolean): List<MediaItem2> =
        audios.map { if (deep) it.copy() else it }
}
