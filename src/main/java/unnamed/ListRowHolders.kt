/*
 * Each holder looks up its row views once, at construction, through findView with nullable casts.
 * A missing view stays null, while a view of the wrong type throws ClassCastException.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import com.google.android.gms.ads.nativead.NativeAdView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import q.p.x.v.u.w.ng.R

/** Row of a parsed video: its cover, its title and the grid of formats to pick from. */
class VideoGroupHolder(view: View) : BaseViewHolder(view) {
    val thumb: ImageView? = findView(R.id.mPreviewIv) as ImageView?
    val title: TextView? = findView(R.id.mViewsTv) as TextView?
    val recyclerView: RecyclerView? = findView(R.id.fRv) as RecyclerView?
}

/** Cell of the image picker: the picture, its size and the check mark over a selectable frame. */
class ImageInfoHolder(view: View) : BaseViewHolder(view) {
    val thumbView: ImageView? = findView(R.id.mPreviewIv) as ImageView?
    val sizeView: TextView? = findView(R.id.mSizeTv) as TextView?
    val checkView: View? = findView(R.id.mSelectIv)
    /**
     * Falls back to itemView when mRootCl is absent, so this view is never null despite its type.
     */
    val backgroundView: View? = findView(R.id.mRootCl) ?: itemView
}

/** Row of the audio picker: cover, title, artist and the selection mark. */
class ThumbnailHolder(view: View) : BaseViewHolder(view) {
    val thumbnailIv: ImageView? = findView(R.id.mPreviewIv) as ImageView?
    val titleTv: TextView? = findView(R.id.mViewsTv) as TextView?
    val artistTv: TextView? = findView(R.id.fBottomTv) as TextView?
    val controlIv: ImageView? = findView(R.id.fModeIv) as ImageView?
}

/** Row of the play queue: cover, title, artist and the playing wave. */
class PlaylistViewHolder(view: View) : BaseViewHolder(view) {
    val thumbnailView: ImageView? = findView(R.id.mPreviewIv) as ImageView?
    val titleView: TextView? = findView(R.id.mViewsTv) as TextView?
    val subtitleView: TextView? = findView(R.id.fBottomTv) as TextView?
    val waveView: View? = findView(R.id.mDsdView)
}

/**
 * Row of the audio list: a song (cover, title, artist), a date header (dateView) or a native ad
 * slot (adView). An ad slot with no ad is hidden and sized 0x0 through setImageVisibility and
 * setImageSize.
 */
class VideoViewHolder(view: View) : BaseViewHolder(view) {
    val thumbView: ImageView? = findView(R.id.mThumbnailIv) as ImageView?
    val nameView: TextView? = findView(R.id.mTitleTv) as TextView?
    val artistView: TextView? = findView(R.id.mArtistTv) as TextView?
    val dateView: TextView? = findView(R.id.mDateTv) as TextView?
    val adView: NativeAdView? = findView(R.id.v_ad_root) as NativeAdView?

    fun setImageVisibility(visibility: Int) {
        // Sets the visibility of the whole row, not only of an image; with GONE plus
        // setImageSize(0, 0), an empty ad slot takes no space.
        itemView.visibility = visibility
    }

    fun setImageSize(width: Int, height: Int) {
        // A row not yet given layout params is left unchanged.
        val params = itemView.layoutParams ?: return
        params.width = width
        params.height = height
        // Assigning the params back is what makes the view request a new layout with the new size.
        itemView.layoutParams = params
    }
}
