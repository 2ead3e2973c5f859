/*
 * Holds the views of one download list row, looked up once by id when the holder is created, so
 * binding code can fill the thumbnail, title, duration, progress, percent, status, size, control
 * and type views without repeated lookups.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import q.p.x.v.u.w.ng.R

class DownloadItemViewHolder(view: View) : BaseViewHolder(view) {

    /**
     * Each cast throws ClassCastException at construction if the layout's view with that id is of
     * another class.
     */
    val thumbnailView: ShapeableImageView = findView(R.id.mThumbnailIv) as ShapeableImageView
    val titleView: TextView = findView(R.id.mTitleTv) as TextView
    val durationView: TextView = findView(R.id.mDurationTv) as TextView
    val progressView: ProgressBar = findView(R.id.mProgressPb) as ProgressBar
    val percentView: TextView = findView(R.id.mPercentTv) as TextView
    val statusView: TextView = findView(R.id.mStatusTv) as TextView
    val sizeView: TextView = findView(R.id.mSizeTv) as TextView
    val controlView: ImageView = findView(R.id.mControlIv) as ImageView
    val typeView: ImageView = findView(R.id.mTypeIv) as ImageView

}
