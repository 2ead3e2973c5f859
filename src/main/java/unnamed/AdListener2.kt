/*
 * A list adapter's side of the ad-row contract; getAdIndex and getAdPosition map in opposite
 * directions between list positions and ad ordinals.
 */
package unnamed

/**
 * What NativeAdCache asks of a list adapter that has ad rows (rows of display type 99): the ordinals
 * of the visible ad rows, the mapping between list positions and ad ordinals both ways, and
 * whether the list shows ads at all.
 */
interface AdListener2 {
    fun getVisibleAdPositions(): ArrayList<Int>?

    fun getAdIndex(position: Int): Int

    fun getAdPosition(at: Int): Int

    fun shouldShowAds(): Boolean
}
