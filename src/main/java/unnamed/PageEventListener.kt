/*
 * Both callbacks carry a position; PageChangeListener drives only onPageSelected.
 */
package unnamed

/** Pager of the video tab: page and tab selection. */
interface PageEventListener {
    fun onPageSelected(position: Int)
    fun onTabSelected(position: Int)
}
