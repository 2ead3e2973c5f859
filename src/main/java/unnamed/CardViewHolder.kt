/*
 * Holds a row's image, title and nested list, each found once during construction through the
 * inherited findView and cast to its widget type, so a layout with a different view type throws
 * ClassCastException.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import q.p.x.v.u.w.ng.R

class CardViewHolder(view: View) : BaseViewHolder(view) {
    val desImage: ShapeableImageView
    val titleText: TextView
    val recyclerView: RecyclerView

    init {
        val rootCl = findView(R.id.mRootCl) as ConstraintLayout
        desImage = findView(R.id.mDesIv) as ShapeableImageView
        titleText = findView(R.id.mTitleTv) as TextView
        recyclerView = findView(R.id.mRv) as RecyclerView
    }
}
