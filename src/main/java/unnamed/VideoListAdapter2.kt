/*
 * Binds SelectableItem entries into cells showing size text, a selection mark with matching
 * background, and a Glide thumbnail. Holders and items are cast directly, so the list must hold
 * SelectableItem and views must come from createViewHolder. sizeTextOf reads a different size
 * field for each recognised item type.
 */
package unnamed

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import q.p.x.v.u.w.ng.R

class VideoListAdapter2 (context: Context, list: ArrayList<SelectableItem>) : BaseItemAdapter(R.layout.xitem_sxyelect_ixymage_ixynfo, list) {
    /**
     * Shared by every bind: Glide caches source and transformed images on disk, gives up after
     * 15000 ms, shows the same drawable while loading and on failure, and center-crops.
     */
    val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).timeout(15000).placeholder(R.drawable.xicon_ixvdmage_dxvdefault_2xvd).error(R.drawable.xicon_ixvdmage_dxvdefault_2xvd).centerCrop()

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any, position: Int) {
        val vh = holder as ImageInfoHolder
        val data = item as SelectableItem

        vh.sizeView?.run {
            // An unrecognised item type, a null item or an empty size string shows 0KB.
            this.text = (sizeTextOf(data.mediaItem) ?: "0KB")
        }

        val checkView = vh.checkView
        // Cells without a check view keep their background unchanged.
        if (checkView != null) {
            val backgroundView = vh.backgroundView

            if (data.isSelected) {
                checkView.visibility = View.VISIBLE
                backgroundView?.setBackgroundResource(R.drawable.xbg_sxvdelect_vxvdideo_ixvdnfo_sxvdelect)
            } else {
                checkView.visibility = View.GONE
                backgroundView?.setBackgroundResource(R.drawable.xbg_sxvdelect_vxvdideo_ixvdnfo_uxvdnselect)
            }
        }

        // Prefers the item's thumbnail. Falls back to the url, then to an empty string when info
        // is null.
        var path = (data.mediaItem as? VideoInfo6)?.thumbnailUrl ?: ""
        // Only VideoInfo6 carries a thumbnail field; any other type goes straight to its url.
        if (MediaUtils.isEmpty(path)) {
            path = data.mediaItem?.url ?: ""
        }

        // Throws if the layout lacks a thumbnail view.
        val thumbView = vh.thumbView!!
        // Loading into a recycled view replaces that view's earlier request, so a stale image does
        // not land in a reused cell.
        Glide.with(thumbView).load(path).apply(requestOptions).into(thumbView)
    }

    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return ImageInfoHolder(view)
    }

    /** The size text a parsed item carries; null when it has none. */
    private fun sizeTextOf(item: MediaItem6?): String? = when (item) {
        is VideoInfo6 -> item.sizeText
        is VideoInfo5 -> item.sizeFormat
        is VideoDownloadInfo -> item.desFileLength
        else -> null
    }?.takeIf { it.isNotEmpty() }
}
