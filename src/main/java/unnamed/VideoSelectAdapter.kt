package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import q.p.x.v.u.w.ng.R

/**
 * The audio picker's rows (audio converter): cover, title and artist of each song; the selected
 * row is drawn in its selected state.
 */
class VideoSelectAdapter(list: List<*>) : BaseItemAdapter(R.layout.xitem_sxyelect_axyutio_lxyist, list) {
    private val imageOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .timeout(15000)
        .placeholder(R.drawable.xicon_axvdudio_txvdhumbnail_dxvdefault4)
        .error(R.drawable.xicon_axvdudio_txvdhumbnail_dxvdefault4)
        .centerCrop()

    override fun createViewHolder(view: View): RecyclerView.ViewHolder = AudioHolder(view)

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any, position: Int) {
        val row = holder as AudioHolder
        val audio = item as MediaItem2
        row.titleView.text = audio.name
        row.subtitleView.text = audio.artist
        row.itemView.isSelected = audio.isSelected
        val cover = audio.glideInfo
        if (cover == null) {
            row.thumbnailView.setImageResource(R.drawable.xicon_axvdudio_txvdhumbnail_dxvdefault4)
        } else {
            Glide.with(row.thumbnailView).load(cover).apply(imageOptions).into(row.thumbnailView)
        }
    }
}
