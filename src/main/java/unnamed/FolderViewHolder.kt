/*
 * Looks up an item view's children by id at construction, keeping the name, count and path text
 * views as public fields.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import q.p.x.v.u.w.ng.R

class FolderViewHolder(view: View) : BaseViewHolder(view) {
    init {
        // The root layout and thumbnail are looked up but not kept
        findView(R.id.mRootCl) as ConstraintLayout
        // A failed cast here still throws, even though the result is dropped.
        findView(R.id.mThumbnailIv) as ImageView
    }

    val mNameTv: TextView = findView(R.id.mNameTv) as TextView
    val mCountTv: TextView = findView(R.id.mCountTv) as TextView
    val mPathTv: TextView = findView(R.id.mPathTv) as TextView
}
