/*
 * viewType is ignored, so every row inflates the layout given at construction.
 */
package unnamed

/**
 * A BaseListAdapter whose rows all use one layout.
 */
abstract class BaseItemAdapter(private val layoutId: Int, list: List<*>?) : BaseListAdapter(list) {
    /**
     * Returns the same layout for every viewType.
     */
    override fun getLayoutId(viewType: Int): Int = layoutId
}
