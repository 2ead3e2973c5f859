/*
 * Binds SelectableItem rows that show a parsed media item's label and size text and highlight the
 * selected choice. The label and size are taken from whichever field the concrete MediaItem6
 * subtype carries. An empty or missing value falls back to "?P" or "0KB". Selection switches the
 * check icon, the row background and the title colour, using two colours resolved once when the
 * adapter is built.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import q.p.x.v.u.w.ng.R

class TrackSelectAdapter(context: Context, layoutId: Int, list: List<Any?>?) :
    BaseItemAdapter(layoutId, list) {
    val appColor: Int = ContextCompat.getColor(context, R.color.app_base)
    val titleColor: Int = ContextCompat.getColor(context, R.color.title_base)

    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return ItemViewHolder(view)
    }

    /**
     * Each data entry must be a SelectableItem and each holder an ItemViewHolder, otherwise the
     * casts throw ClassCastException.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, data: Any, position: Int) {

        val safeHolder = holder as ItemViewHolder
        val selectableItem = data as SelectableItem

        val titleView: TextView? = safeHolder.titleView
        if (titleView != null) {
            titleView.text = nameOf(selectableItem.mediaItem) ?: "?P"
        }

        val sizeView: TextView? = safeHolder.sizeView
        if (sizeView != null) {
            sizeView.text = sizeTextOf(selectableItem.mediaItem) ?: "0KB"
        }

        val checkIcon: ImageView? = safeHolder.checkIcon
        // Selection styling is applied only when the row has a check icon; the background and
        // title colour are each skipped when their view is absent.
        if (checkIcon != null) {
            val isSelected = selectableItem.isSelected
            val container: View? = safeHolder.container
            if (isSelected) {
                checkIcon.visibility = View.VISIBLE
                container?.setBackgroundResource(R.drawable.xbg_sxvdelect_vxvdideo_ixvdnfo_sxvdelect)
                titleView?.setTextColor(appColor)
            } else {
                checkIcon.visibility = View.GONE
                container?.setBackgroundResource(R.drawable.xbg_sxvdelect_vxvdideo_ixvdnfo_uxvdnselect)
                titleView?.setTextColor(titleColor)
            }
        }
    }

    /** The resolution label a parsed item carries ("720P"); null when it has none. */
    private fun nameOf(item: MediaItem6?): String? = when (item) {
        is VideoInfo5 -> item.resolutionLabel
        is VideoDownloadInfo -> item.quality
        is VideoInfo -> item.quality
        is VideoInfo6 -> item.title
        is ScoredItem -> item.resolution
        else -> null
    }?.takeIf { it.isNotEmpty() }

    /** The size text a parsed item carries; null when it has none. */
    private fun sizeTextOf(item: MediaItem6?): String? = when (item) {
        is VideoInfo6 -> item.sizeText
        is ScoredItem -> item.sizeText
        is VideoInfo5 -> item.sizeFormat
        is VideoDownloadInfo -> item.desFileLength
        else -> null
    }?.takeIf { it.isNotEmpty() }
}
