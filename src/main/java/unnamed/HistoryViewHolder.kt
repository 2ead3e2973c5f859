/*
 * Looks up each view of a history row once, when the holder is built, so binding needs no repeated
 * searches; the fields are nullable, and HistoryAdapter null-checks each one it uses.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import q.p.x.v.u.w.ng.R

class HistoryViewHolder(view: View) : BaseViewHolder(view) {
    val dateLayout: LinearLayout? = findView(R.id.mRootDateLl) as LinearLayout?
    val dateText: TextView? = findView(R.id.mDateTv) as TextView?

    val itemLayout: ConstraintLayout? = findView(R.id.mRootItemCl) as ConstraintLayout?
    val iconView: ImageView? = findView(R.id.mIconIv) as ImageView?
    val titleText: TextView? = findView(R.id.mTitleTv) as TextView?
    val urlText: TextView? = findView(R.id.mUrlTv) as TextView?
    val deleteIcon: ImageView? = findView(R.id.mDeleteIv) as ImageView?
}
