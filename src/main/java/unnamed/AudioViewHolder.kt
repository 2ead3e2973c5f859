/*
 * Resolves each child view of an audio list row once, at construction, through findView, and casts
 * it to its widget type. A cast throws if the layout holds a view of another type under that id.
 * The same holder also exposes a NativeAdView from v_ad_root, so a row can carry an ad.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.imageview.ShapeableImageView
import q.p.x.v.u.w.ng.R

class AudioViewHolder(view: View) : BaseViewHolder(view) {
    val mRootCl: ConstraintLayout = findView(R.id.mRootCl) as ConstraintLayout
    val mThumbnailIv: ShapeableImageView = findView(R.id.mThumbnailIv) as ShapeableImageView
    val mTitleTv: TextView = findView(R.id.mTitleTv) as TextView
    val mArtistTv: TextView = findView(R.id.mArtistTv) as TextView
    val mControlIv: ImageView = findView(R.id.mControlIv) as ImageView

    val adRootView: NativeAdView = findView(R.id.v_ad_root) as NativeAdView

}
