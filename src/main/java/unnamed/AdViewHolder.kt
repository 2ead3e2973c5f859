/*
 * One holder class serves both row kinds: adView is set only when the row view is itself a
 * NativeAdView, and each video field holds whatever findView returns for its id, possibly null.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAdView
import q.p.x.v.u.w.ng.R

/**
 * Row holder of NativeAdAdapter: an ad row is a NativeAdView (adView), a video row shows the
 * thumbnail, title, view count and duration.
 */
class AdViewHolder(view: View) : BaseViewHolder(view) {
    val adView: NativeAdView? = view as? NativeAdView
    val thumbnailView: ImageView? = findView(R.id.mThumbnailIv) as ImageView?
    val nameView: TextView? = findView(R.id.mTitleTv) as TextView?
    val countView: TextView? = findView(R.id.mViewsTv) as TextView?
    val durationView: TextView? = findView(R.id.mDurationTv) as TextView?

    fun setAdVisibility(visibility: Int) {
        itemView.visibility = visibility
    }

    /** Sets the row's size in pixels; 0, 0 collapses the row. */
    fun setSize(width: Int, height: Int) {
        // A row without layout params, such as one not yet added to a parent, keeps its size.
        val params = itemView.layoutParams ?: return
        params.width = width
        params.height = height
        // Assigning the params back makes the view lay out again with the new width and height.
        itemView.layoutParams = params
    }
}
