package unnamed

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import q.p.x.v.u.w.ng.R

/**
 * MediaSelectAdapter - 媒体选择适配器，用于显示视频选择列表
 */
class MediaSelectAdapter(list: ArrayList<MediaSelectItem>) :
    BaseListAdapter(list) {
    /**
     * Shared by every row. The same drawable shows while loading and on failure, and a load gives
     * up after 15000 ms.
     */
    @JvmField
    val requestOptions: RequestOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .timeout(15000)
        .placeholder(R.drawable.xicon_ixvdmg_dxvdefault)
        .error(R.drawable.xicon_ixvdmg_dxvdefault)
        .centerCrop()

    /**
     * Both branches set the select icon and the status visibility, so a recycled holder never
     * keeps the previous item's selection state.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, data: Any, position: Int) {
        holder as MediaItemViewHolder; data as MediaSelectItem
        if (data.uiIsSelect) {
            holder.selectImage?.setImageResource(R.drawable.xicon_mxvdedia_sxvdelect_vxvdideo_fxvdocus)
            holder.statusImage?.visibility = View.VISIBLE
        } else {
            holder.selectImage?.setImageResource(R.drawable.xicon_mxvdedia_sxvdelect_vxvdideo_nxvdormal)
            holder.statusImage?.visibility = View.GONE
        }

        holder.sizeText?.let {
            // A null size is replaced with an empty string and stored back on the item, so later
            // binds skip this check.
            if (data.uiDesSize == null) {
                data.uiDesSize = ""
            }
            it.text = data.uiDesSize
        }

        holder.durationText?.let {
            if (data.uiDesDuration == null) {
                data.uiDesDuration = ""
            }
            it.text = data.uiDesDuration
        }

        val source: Any? = data.source
        holder.designImage?.let {
            if (source != null) {
                Glide.with(it)
                    .load(source)
                    .apply(requestOptions)
                    .into(it)
            }
        }
    }

    /**
     * Every row has the same view type, so one layout serves the whole list.
     */
    override fun getItemType(position: Int, list: List<*>): Int = 0

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.xitem_sxyelect_vxyideo_lxyist
    }

    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return MediaItemViewHolder(view)
    }
}
