/*
 * Looks up a group row's cover, name and count views once, when the holder is built. The casts are
 * non-null, so a missing view also throws at construction rather than leaving a null field.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import q.p.x.v.u.w.ng.R

class MediaGroupViewHolder(itemView: View) : BaseViewHolder(itemView) {

    /**
     * This block runs before the properties below. The cast throws at construction if mRootCl is
     * not a ConstraintLayout.
     */
    init {
        // The cast runs for its check only; the value is not kept in a field.
        val rootLayout = findView(R.id.mRootCl) as ConstraintLayout
    }

    /**
     * Each view is looked up once. A layout with a different view type fails at construction
     * rather than at bind time.
     */
    val thumbnailView: ShapeableImageView = findView(R.id.mThumbnailIv) as ShapeableImageView
    val nameView: TextView = findView(R.id.mNameTv) as TextView
    val countView: TextView = findView(R.id.mCountTv) as TextView
}
