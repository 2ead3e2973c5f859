package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import q.p.x.v.u.w.ng.R

class VideoViewHolder2(view: View) : BaseViewHolder(view) {

    init {
        // Looked up for their type checks only; the holder keeps no reference to them.
        val mRootCl = findView(R.id.mRootCl) as ConstraintLayout
        val mThumbnailIv = findView(R.id.mThumbnailIv) as ImageView
    }

    /**
     * Each cast throws ClassCastException during construction if the view under that id has
     * another type.
     */
    val mNameTv: TextView = findView(R.id.mNameTv) as TextView
    val mCountTv: TextView = findView(R.id.mCountTv) as TextView
    val mPathTv: TextView = findView(R.id.mPathTv) as TextView
}
