/*
 * RxJava mapping step that turns fetched HTML into a MediaResult: a regex pulls out the embedded
 * JSON, each usable format becomes a VideoInfo5, and the page's metadata fills the result. It
 * throws rather than returning an empty result, so a failure reaches the stream as an error. Its
 * two fields are only read.
 */
package unnamed

import java.util.regex.Pattern
import org.json.JSONObject

/**
 * The TikTok step of a link parse (ActionConsumer case 14): maps the fetched page of [link] to the
 * parse result the download screens show. The page carries its post as JSON in
 * `<script id="video-data" type="application/json">`: title, author, cover, duration (ms) and
 * formats (url, width, height, mimeType, size). Formats without a url are skipped; a page
 * without that JSON or without any format fails the parse.
 */
class TikTokPageParser(val pageUrl: String?, val link: TikTokLink) : io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun apply(response: Any): Any {
        // The lazy .*? with DOTALL spans line breaks yet stops at the first closing script tag,
        // and only the first matching block is used.
        val matcher = Pattern.compile("<script\\s+id=\"video-data\"\\s+type=\"application/json\">(.*?)</script>", Pattern.DOTALL)
            .matcher(response as String)
        if (!matcher.find()) {
            throw RuntimeException("tiktok webpage video info json empty?! url: ${link.url}")
        }
        // group(1) always takes part in a successful match; malformed JSON throws JSONException
        // here.
        val json = JSONObject(matcher.group(1) ?: "{}")
        val videos = ArrayList<MediaItem6>()
        val formats = json.optJSONArray("formats")
        if (formats != null) {
            for (i in 0 until formats.length()) {
                val f = formats.optJSONObject(i) ?: continue
                val video = VideoInfo5()
                video.url = f.optString("url", "")
                if (video.url.isEmpty()) continue
                video.width = f.optInt("width", 0)
                video.height = f.optInt("height", 0)
                video.contentType = f.optString("mimeType", "video/mp4")
                video.sizeOrigin = f.optLong("size", 0L)
                video.sizeFormat = AbstractEncoder.formatByteSize(video.sizeOrigin)
                // A height of 720 gives the label 720P; a zero or missing height gives an empty
                // label.
                video.label = if (video.height > 0) "${video.height}P" else ""
                videos.add(video)
            }
        }
        if (videos.isEmpty()) {
            throw RuntimeException("tiktok webpage video info empty?! url: ${link.url}")
        }
        val result = MediaResult()
        // The parser's own pageUrl wins; without it the link's URL is used, and an empty string
        // when both are null.
        result.pageUrl = pageUrl ?: link.url ?: ""
        result.source = "tiktok"
        result.title = MediaUtils2.safeTitle(MediaUtils2.sanitizeFileName(json.optString("title", "")))
        result.author = json.optString("author", "")
        result.cover = json.optString("cover", "")
        result.duration = json.optLong("duration", 0L)
        result.data.addAll(videos)
        // The same list is both flattened into data and added as the only group.
        result.videoGroups.add(videos)
        return result
    }
}
