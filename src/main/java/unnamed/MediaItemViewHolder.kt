/*
 * Keeps direct references to one media row's views, looked up once when the holder is built, so
 * binding code can set them without repeated lookups.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import q.p.x.v.u.w.ng.R

class MediaItemViewHolder(view: View) : BaseViewHolder(view) {
    init {
        // The root layout is looked up and type-checked but not kept
        findView(R.id.mRootCl) as ConstraintLayout
    }

    /**
     * Each cast throws ClassCastException if the view under that id has another type.
     */
    val designImage: ShapeableImageView = findView(R.id.mDesIv) as ShapeableImageView
    val statusImage: ImageView = findView(R.id.mStatusIv) as ImageView
    val sizeText: TextView = findView(R.id.mSizeTv) as TextView
    val durationText: TextView = findView(R.id.mDurationTv) as TextView
    val selectImage: ImageView = findView(R.id.mSelectIv) as ImageView
}
