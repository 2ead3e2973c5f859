/*
 * Ten callbacks for actions on a row. Nine receive the MediaItem2 acted on, and onNoopInt receives
 * only an Int.
 */
package unnamed

/** Actions on one audio/media row (MediaItem2); a screen that lists none leaves them empty. */
interface MediaActionHandler {
    fun onItemClicked(bean: MediaItem2)
    fun onItemLongClicked(bean: MediaItem2)
    fun onItemPlay(bean: MediaItem2)
    fun onItemShare(bean: MediaItem2)
    fun onItemRename(bean: MediaItem2)
    fun onItemDelete(bean: MediaItem2)
    fun onItemDetails(bean: MediaItem2)
    fun onItemMore(bean: MediaItem2)
    fun onNoopBean(bean: MediaItem2)
    fun onNoopInt(type: Int)
}
