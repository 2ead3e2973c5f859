/*
 * Binds each MediaItem3 to a row holder. Views missing from the layout are null in RecordHolder,
 * so each bind step skips them.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import q.p.x.v.u.w.ng.R

/**
 * Rows of the saved-downloads lists (videos, audios, images): thumbnail of the file, title,
 * duration, size and date; the row's more button goes to operationListener.
 */
class RecordListAdapter(val context: Context, records: List<MediaItem3>) :
    BaseItemAdapter(R.layout.xitem_txyab_rxyecord_ixytem, records) {
    var operationListener: AdapterClickListener? = null
    /**
     * Shared by all rows: cached on disk, given up after 15000 ms, cropped to fill, with the
     * default icon shown while loading and on failure.
     */
    private val thumbOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .timeout(15000)
        .placeholder(R.drawable.xicon_ixvdmg_dxvdefault)
        .error(R.drawable.xicon_ixvdmg_dxvdefault)
        .centerCrop()
    /**
     * One formatter per adapter, using the device's default locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())

    override fun createViewHolder(view: View): RecyclerView.ViewHolder = RecordHolder(view)

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any, position: Int) {
        holder as RecordHolder
        val record = item as MediaItem3
        holder.titleView?.text = record.title
        holder.sizeView?.text = AbstractEncoder.formatByteSize(record.size)
        // time is read as milliseconds since the epoch; 0 or less leaves the date blank.
        holder.timeView?.text = if (record.time > 0) dateFormat.format(Date(record.time)) else ""
        // Images (type 2) never show a duration. Other types hide it when it is 0 or less, and set
        // it visible again otherwise, since recycled rows keep their last visibility.
        if (record.type == 2 || record.duration <= 0) {
            holder.durationView?.visibility = View.GONE
        } else {
            holder.durationView?.visibility = View.VISIBLE
            holder.durationView?.text = MediaUtils2.formatDurationCompact(record.duration)
        }
        // Type 1 gets the audio icon, 2 the image icon, and any other value the play icon.
        holder.typeView?.setImageResource(
            when (record.type) {
                1 -> R.drawable.xicon_txvdab_txvdasks_axvdudio
                2 -> R.drawable.xicon_txvvdab_txvdasks_ixvdmage
                else -> R.drawable.xicon_txvdab_txvdasks_pxvdlay
            }
        )
        val thumb = holder.thumbnailView
        if (thumb != null) {
            // An empty path sets the default icon without Glide; setting it explicitly replaces
            // the image a recycled row may still show.
            if (MediaUtils.isEmpty(record.path)) {
                thumb.setImageResource(R.drawable.xicon_ixvdmg_dxvdefault)
            } else {
                // Glide ties the request to the view, so a newer load into the same view replaces
                // an older one.
                Glide.with(thumb).load(FileModel(record.path)).apply(thumbOptions).into(thumb)
            }
        }
        holder.controlView?.setImageResource(R.drawable.xicon_txvdab_rxvdecord_mxvdore)
    }

    class RecordHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnailView: ImageView? = view.findViewById(R.id.mThumbnailIv)
        val typeView: ImageView? = view.findViewById(R.id.mTypeIv)
        val durationView: TextView? = view.findViewById(R.id.mDurationTv)
        val titleView: TextView? = view.findViewById(R.id.mTitleTv)
        val sizeView: TextView? = view.findViewById(R.id.mSizeTv)
        val timeView: TextView? = view.findViewById(R.id.mTimeTv)
        val controlView: ImageView? = view.findViewById(R.id.mControlIv)
    }
}
