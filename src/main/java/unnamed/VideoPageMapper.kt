/*
 * Drives paged loading of an explore feed for a CreatePlaylistTask, whose playlistName and
 * playlistId act as shared state. First, subscribe picks a random topic from sources and stores it
 * on the target. Next, apply with any type other than 0 takes a page number, records it as
 * playlistId and asks VideoRepository for that page of the topic. Finally, apply with type 0
 * parses the returned JSON into VideoInfo3 items stamped with that page and topic. The page step
 * must therefore run before parsing, or the page check fails.
 */
package unnamed

import org.json.JSONObject

class VideoPageMapper(@JvmField val target: CreatePlaylistTask, @JvmField val type: Int) :
    io.reactivex.rxjava3.functions.Function<Any, Any>, EmitterSource<Any> {

    @Throws(Exception::class)
    override fun apply(o: Any): Any {
        when (type) {
            0 -> {
                val json = o as String
                if (DisplayUtils.isDebugBuild()) {
                    val context = ContextHolder.getAppContext()
                    AppUtils.writeDebugDump(context, json)
                }

                val loadKey = target.playlistId
                // Parsing is rejected until a page of at least 1 has been recorded on the target.
                if (loadKey < 1) {
                    throw RuntimeException("page error?")
                }
                val result = ArrayList<VideoInfo3>()
                val dataArray = JSONObject(json).optJSONArray("list")
                    ?: throw RuntimeException("data error?")

                val size = dataArray.length()
                for (i in 0 until size) {
                    val dataItem = dataArray.optJSONObject(i)
                    // Scaled by 1000, so 125 becomes 125000; a missing value gives 0.
                    val duration = dataItem.optInt("duration", 0) * 1000L
                    val viewsTotal = dataItem.optInt("views_total", 0)
                    val title = dataItem.optString("title", "Unknown")
                    val videoID = dataItem.optString("id", "")
                    // The thumbnail falls back through the 480, 360, 240 and then 720 variants,
                    // keeping the first one that MediaUtils.isEmpty does not reject; if all are
                    // empty it stays empty.
                    var playUrl = dataItem.optString("thumbnail_480_url", "")

                    if (MediaUtils.isEmpty(playUrl))
                        playUrl = dataItem.optString("thumbnail_360_url", "")

                    if (MediaUtils.isEmpty(playUrl))
                        playUrl = dataItem.optString("thumbnail_240_url", "")

                    if (MediaUtils.isEmpty(playUrl))
                        playUrl = dataItem.optString("thumbnail_720_url", "")

                    val author = dataItem.optString("owner.username", "Unknown")

                    // Entries without an id are dropped, so the result can be shorter than the
                    // array, or empty.
                    if (!MediaUtils.isEmpty(videoID)) {
                        val uiDesDuration = MediaUtils2.formatDurationCompact(duration)
                        val uiDesViews = CommonUtils2.formatViewCount(viewsTotal)

                        val info = VideoInfo3()
                        info.id = -1
                        info.videoID = videoID
                        info.shortUUID = ""
                        info.name = title
                        info.author = author
                        info.thumbnailUrl = playUrl
                        info.playUrl = ""
                        info.duration = duration
                        info.views = viewsTotal
                        info.host = ""
                        info.srcType = 1
                        // belongPage and searchKey tie each item to its page and topic;
                        // VideoSelection.apply reads both to work out the next page to request.
                        info.belongPage = loadKey

                        val playlistName = this.target.playlistName ?: ""
                        info.searchKey = playlistName

                        info.uiDesViews = uiDesViews
                        info.uiDesDuration = uiDesDuration
                        info.uiDesType = 0
                        result.add(info)
                    }
                }

                return result
            }

            else -> {
                val page = (o as Number).toInt()
                val videoSearchResponse = VideoRepository.getInstance()
                this.target.playlistId = page
                return videoSearchResponse.searchNonLive(page, this.target.playlistName)
            }
        }
    }

    @Throws(Exception::class)
    override fun subscribe(emitter: Emitter<Any>) {
        val randomSelection = sources
        var playlistName: String
        try {
            // Any failure of the pick, including an index outside sources, falls back to the first
            // topic.
            playlistName = randomSelection[randomInt(7)]
        } catch (e: Throwable) {
            playlistName = randomSelection[0]
        }

        this.target.playlistName = playlistName
        emitter.onNext(playlistName)
        emitter.onComplete()
    }

    companion object {
        /** Topics the explore feed draws its pages from, one picked at random per feed. */
        @JvmField
        val sources: List<String> = listOf("music", "news", "sports", "movies", "games", "travel", "food")
    }
}
