package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import q.p.x.v.u.w.ng.R

/**
 * Each child is looked up once, at construction. A cast throws if an ID maps to a different widget
 * type.
 */
class MediaViewHolder(view: View) : BaseViewHolder2(view) {
    val rootItem: ConstraintLayout = getView(R.id.mRootItemCl) as ConstraintLayout
    val iconView: ImageView = getView(R.id.mIconIv) as ImageView
    val titleView: TextView = getView(R.id.mTitleTv) as TextView
    val urlView: TextView = getView(R.id.mUrlTv) as TextView
    val selectView: ImageView = getView(R.id.mSelectIv) as ImageView
}
