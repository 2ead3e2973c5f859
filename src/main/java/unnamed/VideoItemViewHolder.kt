/*
 * Holds the views of one video row, looked up once when the holder is created so binding code can
 * set the thumbnail, title, duration, time and date and fill the native ad container without
 * repeated lookups.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.imageview.ShapeableImageView
import q.p.x.v.u.w.ng.R

/**
 * ViewHolder
 */
class VideoItemViewHolder(view: View): BaseViewHolder(view) {
    @JvmField val mThumbnailIv: ShapeableImageView
    @JvmField val mTitleTv: TextView
    @JvmField val mDurationTv: TextView
    @JvmField val mTimeTv: TextView
    @JvmField val mDateTv: TextView
    /**
     * Container for a native ad shown within the row.
     */
    @JvmField val v_ad_root: NativeAdView

    /**
     * Each as cast throws if the view under that id is missing or of another type.
     */
    init {
        val mRootCl = findView(R.id.mRootCl) as ConstraintLayout
        mThumbnailIv = findView(R.id.mThumbnailIv) as ShapeableImageView
        mTitleTv = findView(R.id.mTitleTv) as TextView
        mDurationTv = findView(R.id.mDurationTv) as TextView
        mTimeTv = findView(R.id.mTimeTv) as TextView
        val mControlIv = findView(R.id.mControlIv) as ImageView
        mDateTv = findView(R.id.mDateTv) as TextView
        v_ad_root = findView(R.id.v_ad_root) as NativeAdView
    }
}
