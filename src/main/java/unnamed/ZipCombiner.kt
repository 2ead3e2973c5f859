/*
 * Parses one JSON string answer and writes what it extracts into a shared bean, then returns that
 * same bean so the next step of a reactive chain receives it. The mode fixed at construction picks
 * the parser, and every mode other than 0 and 3 is read as metadata. Modes 0 and 3 throw a
 * RuntimeException when their required id is absent, which ends the chain with an error. The
 * metadata branch tolerates missing arrays and yields empty lists.
 */
package unnamed

import java.util.Collections
import org.json.JSONObject

/**
 * Folds one Dailymotion answer into [bean] and hands the bean on (FeatureHandler's steps):
 * mode 0 the media query (the parse result with title, author and duration, and the video id),
 * mode 3 the player answer (the embed id), modes 2 and 4 the video metadata (formats, highest
 * sequence first, and thumbnails, narrowest first).
 */
class ZipCombiner(val bean: DailymotionBean, val mode: Int) : io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun apply(response: Any): Any {
        // A response that is not a String throws ClassCastException, and text that is not a JSON
        // object throws JSONException; both fail the chain like the explicit throws below.
        val json = JSONObject(response as String)
        when (mode) {
            0 -> {
                // optJSONObject gives null for a missing or non-object value at either level, so a
                // missing "data" and a missing "media" both reach the throw.
                val media = json.optJSONObject("data")?.optJSONObject("media")
                    ?: throw RuntimeException("Dailymotion media info empty?")
                val xid = media.optString("xid", "")
                if (MediaUtils.isEmpty(xid)) {
                    throw RuntimeException("Dailymotion media id empty?")
                }
                val info = MediaParseResult()
                info.title = MediaUtils2.safeTitle(MediaUtils2.sanitizeFileName(media.optString("title", "")))
                // A missing channel, or a channel without displayName, leaves the author as an
                // empty string rather than null.
                info.author = media.optJSONObject("channel")?.optString("displayName", "") ?: ""
                // The query answers seconds.
                info.durationOrigin = media.optLong("duration", 0L) * 1000L
                // For example, a duration of 95 gives 95000 in durationOrigin, and the compact
                // text is made from that millisecond value; a missing duration gives 0.
                info.durationFormat = MediaUtils2.formatDurationCompact(info.durationOrigin)
                bean.info = info
                bean.videoId = xid
            }
            3 -> {
                val embedId = json.optString("id", "")
                if (MediaUtils.isEmpty(embedId)) {
                    throw RuntimeException("Dailymotion play info empty?")
                }
                bean.embedId = embedId
            }
            else -> {
                // Missing "qualities" or "thumbnails" only leaves the matching list empty, so this
                // branch never throws for absent data.
                val videos = ArrayList<DailymotionVideo>()
                val qualities = json.optJSONArray("qualities")
                if (qualities != null) {
                    for (i in 0 until qualities.length()) {
                        val q = qualities.optJSONObject(i) ?: continue
                        val video = DailymotionVideo()
                        video.url = q.optString("url", "")
                        // An entry without a url is dropped before any other field is read, so
                        // every kept video has a url.
                        if (MediaUtils.isEmpty(video.url)) continue
                        video.width = q.optInt("width", 0)
                        video.height = q.optInt("height", 0)
                        video.mimeType = q.optString("type", "video/mp4")
                        // Without a "sequence", the height stands in, e.g. height 720 gives
                        // sequence 720 and quality "720P"; a missing height gives sequence 0 and
                        // an empty quality.
                        video.sequence = q.optLong("sequence", video.height.toLong())
                        video.quality = if (video.height > 0) "${video.height}P" else ""
                        videos.add(video)
                    }
                }
                // Sorting runs once, after every entry is collected.
                Collections.sort(videos, RowComparator(9))
                val thumbnails = ArrayList<DailymotionThumbnail>()
                val thumbs = json.optJSONObject("thumbnails")
                if (thumbs != null) {
                    for (key in thumbs.keys()) {
                        // Only integer keys count as widths, e.g. "480" gives 480, while any
                        // non-numeric key is skipped.
                        val width = key.toIntOrNull() ?: continue
                        // fromJson may return null, and only non-null thumbnails are kept.
                        DailymotionThumbnail.fromJson(thumbs, width)?.let { thumbnails.add(it) }
                    }
                }
                Collections.sort(thumbnails, RowComparator(10))
                // Both lists replace whatever the bean held before, even when they are empty.
                bean.videos = videos
                bean.thumbnails = thumbnails
            }
        }
        return bean
    }
}
