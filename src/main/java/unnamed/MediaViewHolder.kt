/*
 * Holds one list row's five views, looked up by id once when the holder is built; if a lookup
 * returns null or another view type, the cast throws.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import q.p.x.v.u.w.ng.R

class MediaViewHolder(view: View) : BaseViewHolder(view) {
    val rootItem: ConstraintLayout = findView(R.id.mRootItemCl) as ConstraintLayout
    val iconView: ImageView = findView(R.id.mIconIv) as ImageView
    val titleView: TextView = findView(R.id.mTitleTv) as TextView
    val urlView: TextView = findView(R.id.mUrlTv) as TextView
    val selectView: ImageView = findView(R.id.mSelectIv) as ImageView
}
