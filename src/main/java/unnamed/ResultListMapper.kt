/*
 * Turns a fetched page into list rows. It keeps only the VideoInfo3 elements; in mode 1 it drops
 * any video whose uiDesType, videoID, id and host all match an item already shown; then it inserts
 * ad placeholder rows. A null existing list counts as empty.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

/**
 * Prepares a fetched page of online videos for a list: in mode 1 (a further page) videos the list
 * already shows (existing) are dropped; with withAds a native-ad slot (uiDesType 99) follows every
 * AD_GAP videos while native ads are enabled.
 */
class ResultListMapper(
    private val existing: List<VideoInfo3>?,
    private val mode: Int,
    private val withAds: Boolean,
) : Function<Any, Any> {

    /**
     * This constructor always uses mode 1, so the filter against existing always runs.
     */
    constructor(withAds: Boolean, existing: List<VideoInfo3>) : this(existing, 1, withAds)

    override fun apply(page: Any): Any {
        val fetched = (page as List<*>).filterIsInstance<VideoInfo3>()
        val shown = existing.orEmpty()
        val fresh = if (mode == 1) {
            // The check costs one pass over shown for each fetched video. A video that matches an
            // existing item in only three of the four fields is kept.
            fetched.filter { v -> shown.none { it.uiDesType == v.uiDesType && it.videoID == v.videoID && it.id == v.id && it.host == v.host } }
        } else fetched
        val result = ArrayList<VideoInfo3>()
        // Checked once per page, so a page is built either entirely with ads or entirely without.
        val ads = withAds && NativeAdManager.isNativeEnabled()
        for ((i, video) in fresh.withIndex()) {
            result.add(video)
            // Only fresh videos are counted. With 12 fresh videos, ad slots go after the 5th and
            // the 10th, giving 14 rows, and the last 2 videos get no slot.
            if (ads && (i + 1) % AD_GAP == 0) {
                result.add(VideoInfo3().apply { uiDesType = 99 })
            }
        }
        return result
    }

    companion object {
        const val AD_GAP = 5
    }
}
