/*
 * Looks up a row's root ConstraintLayout and title TextView once, when the holder is constructed.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import q.p.x.v.u.w.ng.R

class TitleViewHolder(view: View) : BaseViewHolder(view) {
    val rootLayout = findView(R.id.mRootCl) as ConstraintLayout
    val titleView = findView(R.id.mTitleTv) as TextView
}
