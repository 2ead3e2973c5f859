package unnamed

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.imageview.ShapeableImageView
import q.p.x.v.u.w.ng.R

/**
 * 下载条目适配器，负责绑定下载进度、状态和封面。
 */
class DownloadItemAdapter(
    activity: FragmentActivity,
    dataList: ArrayList<Any>
) : BaseItemAdapter(R.layout.xitem_txyab_txyasks_ixytem, dataList) {

    /**
     * Timeout is in milliseconds: 30 * 1000 is 30 seconds. Placeholder and error share one
     * drawable, so a failed load looks like a missing URL.
     */
    val redTextColor = ContextCompat.getColor(activity, R.color.text_red)
    val blueTextColor = ContextCompat.getColor(activity, R.color.text_blue)
    val yellowTextColor = ContextCompat.getColor(activity, R.color.text_yellow)
    val waitTextColor = ContextCompat.getColor(activity, R.color.text_wait)
    val greenTextColor = ContextCompat.getColor(activity, R.color.text_green)
    val unknownTextColor = ContextCompat.getColor(activity, R.color.text_unknown)

    val imageOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .timeout(30 * 1000)
        .placeholder(R.drawable.xicon_ixvdmg_dxvdefault)
        .error(R.drawable.xicon_ixvdmg_dxvdefault)
        .centerCrop()

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any, position: Int) {
        val vh = holder as DownloadItemViewHolder
        // The data list must hold only ProgressState items and the holder must be a
        // DownloadItemViewHolder, or these casts throw ClassCastException.
        val displayItem = item as ProgressState
        val downloadInfo = displayItem.info
        // A missing info object is treated as type 0.
        val type = downloadInfo?.type ?: 0

        vh.titleView?.text = downloadInfo?.title

        when (type) {
            0 -> {
                // Type 0 items with extraType 3 show no duration.
                if (downloadInfo?.extraType == 3) {
                    vh.durationView?.visibility = View.GONE
                } else {
                    // Visibility is set back explicitly because a recycled holder may have been
                    // hidden by an earlier item.
                    vh.durationView?.text = displayItem.duration
                    vh.durationView?.visibility = View.VISIBLE
                }
                vh.thumbnailView?.let { loadThumbnail(it, downloadInfo?.urlThumb ?: "") }
                vh.typeView?.setImageResource(R.drawable.xicon_txvdab_txvdasks_pxvdlay)
            }

            1 -> {
                vh.durationView?.text = displayItem.duration
                vh.durationView?.visibility = View.VISIBLE
                vh.thumbnailView?.let { loadThumbnail(it, downloadInfo?.urlThumb ?: "") }
                vh.typeView?.setImageResource(R.drawable.xicon_txvdab_txvdasks_axvdudio)
            }

            2 -> {
                vh.durationView?.visibility = View.GONE
                // Type 2 loads from urlDd rather than urlThumb.
                vh.thumbnailView?.let { loadThumbnail(it, downloadInfo?.urlDd ?: "") }
                vh.typeView?.setImageResource(R.drawable.xicon_txvvdab_txvdasks_ixvdmage)
            }
        }

        vh.progressView?.progress = displayItem.progress
        vh.percentView?.text = "${displayItem.progress}%"
        vh.sizeView?.text = "${displayItem.lengthDd}/${displayItem.lengthAll}"

        // A null status is shown as paused. Status strings match exactly and case-sensitively; any
        // other value falls to the unknown branch.
        when (downloadInfo?.status ?: "init") {
            "init", "pause" -> {
                vh.controlView?.setImageResource(R.drawable.xicon_txvdab_txvdasks_sxvdtart)
                vh.statusView?.setTextColor(yellowTextColor)
                vh.statusView?.setText(R.string.dl_status_paused)
            }
            "wait" -> {
                vh.controlView?.setImageResource(R.drawable.xicon_txvdab_txvdasks_wxvdait)
                vh.statusView?.setTextColor(waitTextColor)
                vh.statusView?.setText(R.string.dl_status_waiting)
            }
            "DLoading" -> {
                vh.controlView?.setImageResource(R.drawable.xicon_txvdab_txvdasks_pxvdause)
                vh.statusView?.setTextColor(blueTextColor)
                // While downloading, the status line shows the transfer rate instead of a fixed
                // label.
                vh.statusView?.text = displayItem.netRate
            }
            "success" -> {
                vh.controlView?.setImageResource(R.drawable.xicon_txvdab_txvdasks_sxvduccess)
                vh.statusView?.setTextColor(greenTextColor)
                vh.statusView?.setText(R.string.dl_status_completed)
            }
            "error" -> {
                vh.controlView?.setImageResource(R.drawable.xicon_txvdab_txvdasks_rxvdetry)
                vh.statusView?.setTextColor(redTextColor)
                vh.statusView?.setText(R.string.dl_status_failed)
            }
            else -> {
                vh.controlView?.setImageResource(R.drawable.xicon_txvdab_txvdasks_uxvdnknown)
                vh.statusView?.setTextColor(unknownTextColor)
                vh.statusView?.setText(R.string.dl_status_unknown)
            }
        }
    }

    fun loadThumbnail(target: ShapeableImageView, url: String) {
        // Null or empty URLs skip Glide and show the default drawable directly.
        if (MediaUtils.isEmpty(url)) {
            target.setImageResource(R.drawable.xicon_ixvdmg_dxvdefault)
        } else {
            Glide
                .with(target)
                .load(url)
                .apply(imageOptions)
                .into(target)
        }
    }

    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return DownloadItemViewHolder(view)
    }
}
