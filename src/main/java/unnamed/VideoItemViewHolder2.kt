/*
 * Looks up one video item's child views once, when the holder is built, and keeps the thumbnail,
 * title, duration, size and type views for binding.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import q.p.x.v.u.w.ng.R

class VideoItemViewHolder2(view: View) : BaseViewHolder(view) {
    /**
     * Each non-null cast fails at construction if the lookup returns null or a view of another
     * type.
     */
    val thumbnailView: ShapeableImageView = findView(R.id.mThumbnailIv) as ShapeableImageView

    val titleView: TextView = findView(R.id.mTitleTv) as TextView

    val durationView: TextView = findView(R.id.mDurationTv) as TextView

    val sizeView: TextView = findView(R.id.mSizeTv) as TextView

    val typeView: ImageView

    init {
        // the control view is looked up but not kept
        findView(R.id.mControlIv) as ImageView
        typeView = findView(R.id.mTypeIv) as ImageView
    }
}
