/*
 * Looks up the four cell views once, when the holder is built. A view that findView does not
 * return stays null, and a view of another type throws ClassCastException.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import q.p.x.v.u.w.ng.R

/** Cell of a track choice in the link picker: title, size, check mark and its frame. */
class ItemViewHolder(view: View) : BaseViewHolder(view) {
    val titleView: TextView? = findView(R.id.mTitleTv) as TextView?
    val sizeView: TextView? = findView(R.id.mSizeTv) as TextView?
    val checkIcon: ImageView? = findView(R.id.mSelectIv) as ImageView?
    val container: View? = findView(R.id.mRootCl)
}
