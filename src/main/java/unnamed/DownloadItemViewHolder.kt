package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import q.p.x.v.u.w.ng.R

/**
 * Looks up every child view once when the holder is created. A layout whose views have different
 * types fails here with a ClassCastException.
 */
class DownloadItemViewHolder(view: View) : BaseViewHolder(view) {

    val thumbnailIv: ShapeableImageView = findView(R.id.mThumbnailIv) as ShapeableImageView
    val titleTv: TextView = findView(R.id.mTitleTv) as TextView
    val durationTv: TextView = findView(R.id.mDurationTv) as TextView
    val progressPb: ProgressBar = findView(R.id.mProgressPb) as ProgressBar
    val percentTv: TextView = findView(R.id.mPercentTv) as TextView
    val statusTv: TextView = findView(R.id.mStatusTv) as TextView
    val sizeTv: TextView = findView(R.id.mSizeTv) as TextView
    val controlIv: ImageView = findView(R.id.mControlIv) as ImageView
    val typeIv: ImageView = findView(R.id.mTypeIv) as ImageView

}
