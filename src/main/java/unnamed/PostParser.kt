/*
 * Turns a JSON response string into a PostInfo through the RxJava Function interface. apply reads
 * either an "items" shape, whose media nodes go through parseMediaVersions, or a
 * "data.shortcode_media" shape, whose nodes go through parseNode. Each parser appends every usable
 * media entry as a one-element list to videos or images, and drops any entry whose
 * HttpUtils.getContentLength result is zero or negative. result, videos and images are created
 * once per instance and never cleared, so a second apply on the same instance appends to the
 * earlier lists. apply throws a RuntimeException when no media survives.
 */
package unnamed

import unnamed.VideoMediaInfo as VideoInfo2
import unnamed.RowComparator as SortingComparator

import org.json.JSONArray
import org.json.JSONObject
import java.net.URL
import java.util.Collections

// mode 0 parses an "items" response, any other mode a "shortcode_media" response
class PostParser(@JvmField val data: VideoLink, @JvmField val mode: Int) : io.reactivex.rxjava3.functions.Function<String, PostInfo> {

    companion object {
        @JvmStatic
        fun mimeTypeFromName(name: String): String {
            if (name.endsWith(".jpg")) {
                return "image/jpeg"
            }
            if (name.endsWith(".png")) {
                return "image/png"
            }
            return if (name.endsWith(".webp")) {
                "image/webp"
            } else "image/*"
        }
    }

    /**
     * Filled by apply and returned as is, so callers receive this same object.
     */
    @JvmField
    val result: PostInfo = PostInfo()
    /**
     * Each outer element holds one media entry wrapped in its own single-element list; images uses
     * the same layout.
     */
    @JvmField
    val videos = ArrayList<ArrayList<VideoInfo2>>()
    @JvmField
    val images = ArrayList<ArrayList<VideoInfo2>>()

    /**
     * Parses a node from the "shortcode_media" response, either the post itself or one sidecar
     * child, and branches on is_video.
     */
    fun parseNode(node: JSONObject) {
        val isVideo = node.optBoolean("is_video", false)
        if (isVideo) {
            val displayUrl = node.optString("display_url", "")
            // video_duration is read as text in seconds and converted to milliseconds, so "12.5"
            // becomes 12500; text that cannot be parsed leaves the duration at 0.
            val durationStr = node.optString("video_duration", "0")
            var durationMs: Long = 0
            try {
                durationMs = (durationStr.toDouble() * 1000).toLong()
            } catch (ignored: Throwable) {
            }
            val durationFormat: String = MediaUtils2.formatDurationCompact(durationMs)
            val url = node.optString("video_url", "")
            val vi = VideoInfo2()
            vi.width = 0
            vi.height = 0
            vi.url = url
            vi.contentType = "video/mp4"
            vi.sizeOrigin = HttpUtils.getContentLength(url)
            vi.sizeFormat = AbstractEncoder.formatByteSize(vi.sizeOrigin)
            vi.thumbnailUrl = displayUrl
            vi.uiDesQuality = "MP4"
            vi.durationOrigin = durationMs
            vi.durationFormat = durationFormat
            // A zero or negative content length drops the video silently, after all of its fields
            // have already been filled.
            if (vi.sizeOrigin <= 0) return
            val list = ArrayList<VideoInfo2>()
            list.add(vi)
            videos.add(list)
        } else {
            val displayUrl = node.optString("display_url", "")
            val resources = node.optJSONArray("display_resources") ?: JSONArray()
            var bestWidth = 0
            var bestHeight = 0
            var bestUrl: String = ""

            val length = resources.length()
            // Keeps the resource with the largest config_width, and the height travels with it; on
            // equal widths the earlier one wins, so widths 640, 1080, 1080 select the first 1080
            // entry.
            for (i in 0 until length) {
                val res = resources.optJSONObject(i)
                val w = res.optInt("config_width", 0)
                val h = res.optInt("config_height", 0)
                val src = res.optString("src", "")
                if (w > bestWidth) {
                    bestUrl = src
                    bestWidth = w
                    bestHeight = h
                }
            }
            // Falls back to display_url when no resource has a positive width or when the widest
            // one has an empty src.
            if (MediaUtils.isEmpty(bestUrl)) {
                bestUrl = displayUrl
            }
            // URL() throws MalformedURLException on an empty or malformed address, and that
            // exception propagates out of apply.
            val path: String = MediaUtils.toLowerCaseSafe(URL(bestUrl).path)
            var mime: String = mimeTypeFromName(path)
            if (mime == "image/*") mime = "image/jpeg"

            val vi = VideoInfo2()
            vi.width = bestWidth
            vi.height = bestHeight
            vi.url = bestUrl
            vi.contentType = mime
            vi.sizeOrigin = HttpUtils.getContentLength(bestUrl)
            vi.sizeFormat = AbstractEncoder.formatByteSize(vi.sizeOrigin)
            vi.thumbnailUrl = displayUrl
            vi.uiDesQuality = "JPG"
            if (vi.sizeOrigin <= 0) return
            val list = ArrayList<VideoInfo2>()
            list.add(vi)
            images.add(list)
        }
    }

    /**
     * Parses a node from the "items" response; a node without video_versions is treated as an
     * image built from image_versions2.candidates.
     */
    fun parseMediaVersions(node: JSONObject) {
        val videoVersions = node.optJSONArray("video_versions")
        if (videoVersions == null) {
            val imageVersions = node.optJSONObject("image_versions2")
            val candidates = imageVersions?.optJSONArray("candidates") ?: return
            if (candidates.length() < 1) return

            // When both original dimensions are positive, a candidate that matches them exactly is
            // preferred; if several match, the last one in the array is kept.
            val originalWidth = node.optInt("original_width", 0)
            val originalHeight = node.optInt("original_height", 0)

            var matchOriginal: ImageCandidate? = null
            var preview = ""
            val variants = ArrayList<ImageCandidate>()
            val length = candidates.length()
            for (i in 0 until length) {
                val item = candidates.optJSONObject(i)
                val w = item.optInt("width", 0)
                val h = item.optInt("height", 0)
                val url = item.optString("url", "")
                val path: String = MediaUtils.toLowerCaseSafe(URL(url).path)
                var mime: String = mimeTypeFromName(path)
                if (mime == "image/*") mime = "image/jpeg"
                val iv = ImageCandidate()
                iv.width = w
                iv.height = h
                iv.url = url
                iv.mimeType = mime
                variants.add(iv)
                if (originalWidth > 0 && originalHeight > 0 && w == originalWidth && h == originalHeight) {
                    matchOriginal = iv
                }
            }
            if (variants.isEmpty()) return
            // After sorting with RowComparator(8), the last element is the default choice when
            // nothing matches the original size.
            Collections.sort(variants, SortingComparator(8))
            var selected: ImageCandidate
            selected = matchOriginal ?: variants[variants.size - 1]
            val rv0 = variants[variants.size - 1]
            // The last sorted candidate replaces the original-size match only when it is strictly
            // larger in both dimensions; for example, a 1080x1350 match gives way to 1440x1800 but
            // not to 1080x1080.
            if (rv0.width > selected.width && rv0.height > selected.height) {
                selected = rv0
            }
            // The preview is the first candidate in sorted order that is at least 200 wide; if
            // none is, the thumbnail stays empty.
            for (iv in variants) {
                if (iv.width >= 200 && MediaUtils.isEmpty(preview)) {
                    preview = iv.url
                }
                iv.toString()
            }

            val url = selected.url
            val vi = VideoInfo2()
            vi.width = selected.width
            vi.height = selected.height
            vi.url = url
            vi.contentType = selected.mimeType
            vi.sizeOrigin = HttpUtils.getContentLength(url)
            vi.sizeFormat = AbstractEncoder.formatByteSize(vi.sizeOrigin)
            vi.thumbnailUrl = preview
            vi.uiDesQuality = "JPG"
            if (vi.sizeOrigin <= 0) return
            val list = ArrayList<VideoInfo2>()
            list.add(vi)
            images.add(list)
        } else {
            // Only the first entry of video_versions is used, and an empty URL there skips the
            // node entirely.
            if (videoVersions.length() < 1) return

            val video = videoVersions.optJSONObject(0)
            val videoUrl = video.optString("url", "")
            if (MediaUtils.isEmpty(videoUrl)) return

            val width = video.optInt("width", 0)
            val height = video.optInt("height", 0)
            val durationStr = node.optString("video_duration", "0")

            var durationMs: Long = 0
            try {
                durationMs = (durationStr.toDouble() * 1000).toLong()
            } catch (ignored: Throwable) {
            }

            val durationFormat: String = MediaUtils2.formatDurationCompact(durationMs)
            var preview = ""
            val vi = VideoInfo2()
            vi.width = width
            vi.height = height
            vi.url = videoUrl
            vi.contentType = "video/mp4"
            vi.sizeOrigin = HttpUtils.getContentLength(videoUrl)
            vi.sizeFormat = AbstractEncoder.formatByteSize(vi.sizeOrigin)
            // 选择封面
            val imageVersions = node.optJSONObject("image_versions2")
            // The cover uses the same rule as the image branch, the first sorted candidate at
            // least 200 wide, but here it falls back to the last candidate instead of leaving the
            // thumbnail empty.
            val candidates = imageVersions?.optJSONArray("candidates")
            if (candidates != null) {
                val variants = ArrayList<ImageCandidate>()
                val length = candidates.length()
                for (i in 0 until length) {
                    val item = candidates.optJSONObject(i)
                    val w = item.optInt("width", 0)
                    val h = item.optInt("height", 0)
                    val url = item.optString("url", "")
                    val path: String = MediaUtils.toLowerCaseSafe(URL(url).path)
                    var mime: String = mimeTypeFromName(path)
                    if (mime == "image/*") mime = "image/jpeg"
                    val iv = ImageCandidate()
                    iv.width = w
                    iv.height = h
                    iv.url = url
                    iv.mimeType = mime
                    variants.add(iv)
                }
                if (variants.isNotEmpty()) {
                    Collections.sort(variants, SortingComparator(8))
                    var found = false
                    for (iv in variants) {
                        if (iv.width >= 200) {
                            preview = iv.url
                            found = true
                            break
                        }
                    }
                    if (!found) {
                        preview = variants[variants.size - 1].url
                    }
                }
            }
            vi.thumbnailUrl = preview
            vi.uiDesQuality = "MP4"
            vi.durationOrigin = durationMs
            vi.durationFormat = durationFormat
            // As with images, a video whose reported size is not positive is dropped here even
            // though its preview has already been chosen.
            if (vi.sizeOrigin <= 0) return
            val list = ArrayList<VideoInfo2>()
            list.add(vi)
            videos.add(list)
        }
    }

    /**
     * The raw response is dumped only in debug builds, and this happens before any parsing, so a
     * response that fails to parse is still saved.
     */
    override fun apply(t: String): PostInfo {
        val json = t
        if (DisplayUtils.isDebugBuild()) {
            AppUtils.writeDebugDump(ContextHolder.getAppContext(), json)
        }

        when (mode) {
            0 -> {
                val bundle = JSONObject(json)
                // A missing "items" array becomes empty, which leaves target null and leads to the
                // exception below.
                val items = bundle.optJSONArray("items") ?: JSONArray()
                var target: JSONObject? = null
                val decodeId = data.decodeID
                val length2 = items.length()
                for (i in 0 until length2) {
                    val item = items.optJSONObject(i)
                    // The first item whose pk is contained in data.decodeID is used, and later
                    // items are ignored.
                    if (decodeId.contains(item.optString("pk", ""))) {
                        target = item
                        break
                    }
                }
                if (target == null) throw RuntimeException("error?")

                val user = target.optJSONObject("user")
                var ownerName = user?.optString("username", "") ?: ""
                // Falls back to the caption author's username and then to "Unknown", so the title
                // never contains an empty name.
                if (MediaUtils.isEmpty(ownerName)) {
                    val caption = target.optJSONObject("caption")
                    val owner = caption?.optJSONObject("user")
                    ownerName = owner?.optString("username", "") ?: ""
                }
                if (MediaUtils.isEmpty(ownerName)) {
                    ownerName = "Unknown"
                }
                // For example, owner "someone" gives "IG_by_someone_" followed by data.videoID.
                val title = "IG_by_" + ownerName + "_" + data.videoID
                result.ownerName = ownerName
                result.title = title
                result.url = data.url
                // Without a positive carousel_media_count and a non-empty carousel_media array,
                // the item itself is parsed as a single media; otherwise each carousel child is
                // parsed and non-object children are skipped.
                val carouselCount = target.optInt("carousel_media_count", -1)
                val carousel = target.optJSONArray("carousel_media") ?: JSONArray()
                if (carouselCount <= 0 || carousel.length() <= 0) {
                    parseMediaVersions(target)
                } else {
                    val length = carousel.length()
                    for (i in 0 until length) {
                        val node = carousel.optJSONObject(i)
                        node?.let { parseMediaVersions(it) }
                    }
                }
                // Thrown when every node was skipped, for example because every content length
                // came back as zero or negative.
                if (videos.isEmpty() && images.isEmpty()) throw RuntimeException("error?")
                result.images = images
                result.videos = videos
                return result
            }

            else -> {
                val bundle = JSONObject(json)
                // A missing "data" object or a missing shortcode_media both end parsing with the
                // same exception.
                val gql = bundle.optJSONObject("data") ?: throw RuntimeException("error?")
                val media = gql.optJSONObject("shortcode_media")
                if (media == null) throw RuntimeException("error?")

                val owner = media.optJSONObject("owner")
                // optString without a default returns an empty string for an absent key, so an
                // owner without a username falls through to full_name.
                var ownerName = owner?.optString("username") ?: ""
                if (MediaUtils.isEmpty(ownerName)) {
                    ownerName = owner?.optString("full_name") ?: ""
                }
                if (MediaUtils.isEmpty(ownerName)) {
                    ownerName = "Unknown"
                }
                val title = "IG_by_" + ownerName + "_" + data.videoID
                result.ownerName = ownerName
                result.url = data.url
                result.title = title
                val sidecar = media.optJSONObject("edge_sidecar_to_children")
                val edges = sidecar?.optJSONArray("edges")
                // A post without sidecar edges is treated as one media; otherwise each edge's
                // "node" is parsed, and edges without one are skipped.
                if (edges == null) {
                    // 只有单张
                    parseNode(media)
                } else {
                    val length = edges.length()
                    for (i in 0 until length) {
                        val edge = edges.optJSONObject(i)
                        val node = edge?.optJSONObject("node")
                        node?.let { parseNode(it) }
                    }
                }
                // In this mode too, a response in which every node was skipped for a non-positive
                // size ends in an exception instead of an empty PostInfo.
                if (videos.isEmpty() && images.isEmpty()) throw RuntimeException("error?")
                result.images = images
                result.videos = videos
                return result
            }
        }
    }
}
