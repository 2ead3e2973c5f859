/*
 * Binds media items to a single playlist row layout: each row shows name and artist, loads a
 * thumbnail through Glide with shared options, and switches the wave view and text colours by
 * whether the item is playing.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import q.p.x.v.u.w.ng.R

class PlaylistAdapter(list: ArrayList<Any>) : BaseListAdapter(list) {
    /**
     * One RequestOptions shared by all rows: full disk caching, 15 second timeout, the default
     * thumbnail as placeholder and error image, centre crop.
     */
    val mRequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
        .timeout(15000).placeholder(R.drawable.xicon_axvdudio_txvdhumbnail_dxvdefault4)
        .error(R.drawable.xicon_axvdudio_txvdhumbnail_dxvdefault4).centerCrop()
    /**
     * Colours start at -1, opaque white as ARGB, until callers set them; they are read at each
     * bind.
     */
    var mNormalTitleColor = -1
    var mNormalSubtitleColor = -1
    var mSelectedColor = -1

    /**
     * Every position uses type 0, so one layout and one holder type serve all rows.
     */
    override fun getItemType(i: Int, list: List<*>): Int {
        return 0
    }

    override fun getLayoutId(i: Int): Int {
        return R.layout.xitem_axyudio_pxylaylist_ixytem
    }

    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return AudioHolder(view)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, o: Any, i: Int) {
        val holder2 = holder as AudioHolder
        val mediaItem2 = o as MediaItem2
        if (holder2.titleView != null) {
            holder2.titleView!!.text = mediaItem2.name
        }
        if (holder2.subtitleView != null) {
            holder2.subtitleView!!.text = mediaItem2.artist
        }
        val fileModel = mediaItem2.glideInfo
        val waveView = holder2.thumbnailView
        if (waveView != null) {
            // A null glideInfo sets the default drawable directly, so a recycled row does not keep
            // the previous item's image.
            if (fileModel == null) {
                waveView.setImageResource(R.drawable.xicon_axvdudio_txvdhumbnail_dxvdefault4)
            } else {
                Glide.with(waveView).load(fileModel).apply(mRequestOptions).into(waveView)
            }
        }
        val isPlaying = mediaItem2.isPlaying
        // Both branches set visibility and both colours, so a recycled row is fully reset rather
        // than keeping its last item's state.
        if (isPlaying) {
            if (holder2.waveView != null) {
                holder2.waveView!!.visibility = View.VISIBLE
            }
            if (holder2.titleView != null) {
                holder2.titleView!!.setTextColor(mSelectedColor)
            }
            if (holder2.subtitleView != null) {
                holder2.subtitleView!!.setTextColor(mSelectedColor)
            }
        } else {
            if (holder2.waveView != null) {
                holder2.waveView!!.visibility = View.GONE
            }
            if (holder2.titleView != null) {
                holder2.titleView!!.setTextColor(mNormalTitleColor)
            }
            if (holder2.subtitleView != null) {
                holder2.subtitleView!!.setTextColor(mNormalSubtitleColor)
            }
        }
    }
}
