package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import q.p.x.v.u.w.ng.R

/**
 * Lists audio-style media items with title, artist, thumbnail and a selection icon, using one
 * layout and one view type for every row.
 */
internal class ThumbnailAdapter(list: ArrayList<Any?>) : BaseListAdapter(list) {
    /**
     * Built once and reused on every bind: it caches all Glide data on disk, sets a 15 * 1000
     * timeout, shows the same default drawable while loading and on failure, and center-crops.
     */
    private val requestOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .timeout(15 * 1000)
        .placeholder(R.drawable.xicon_axvdudio_txvdhumbnail_dxvdefault4)
        .error(R.drawable.xicon_axvdudio_txvdhumbnail_dxvdefault4).centerCrop()

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.xitem_sxyelect_axyutio_lxyist
    }

    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return ThumbnailHolder(view)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, data: Any, position: Int) {
        holder as ThumbnailHolder
        data as MediaItem2
        holder.titleTv?.text = data.name
        holder.artistTv?.text = data.artist
        val glideInfo = data.glideInfo
        holder.thumbnailIv?.let { iv ->
            if (glideInfo == null) {
                iv.setImageResource(R.drawable.xicon_axvdudio_txvdhumbnail_dxvdefault4)
            } else {
                Glide.with(iv).load(glideInfo).apply(requestOptions).into(iv)
            }
        }
        // The control icon mirrors isSelected, so changing that flag and notifying the row updates
        // the icon.
        if (data.isSelected) {
            holder.controlIv?.setImageResource(R.drawable.xicon_mxvdedia_sxvdelect_vxvdideo_fxvdocus)
        } else {
            holder.controlIv?.setImageResource(R.drawable.xicon_mxvdedia_sxvdelect_axvdudio_nxvdormal)
        }
    }

    override fun getItemType(position: Int, payloads: List<*>): Int {
        return 0
    }
}
