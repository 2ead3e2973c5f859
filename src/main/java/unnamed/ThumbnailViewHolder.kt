/*
 * A view holder that looks up the thumbnail, name and count views once, at construction, through
 * findView. Each field is nullable, so code that binds data must check it before use.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import q.p.x.v.u.w.ng.R

class ThumbnailViewHolder(view: View) : BaseViewHolder(view) {
    val thumbnailView: ShapeableImageView?
    val nameView: TextView?
    val countView: TextView?

    init {
        val rootLayout = findView(R.id.mRootCl) as ConstraintLayout?
        thumbnailView = findView(R.id.mThumbnailIv) as ShapeableImageView?
        nameView = findView(R.id.mNameTv) as TextView?
        countView = findView(R.id.mCountTv) as TextView?
        val controlView = findView(R.id.mControlIv) as ImageView?
    }
}
