/*
 * Keeps the views of one tab-list row so an adapter finds them once and reuses them when the row
 * is recycled. The card and the thumbnail frame must exist in every row, while the title, the two
 * icons and the thumbnail image may be missing from a layout.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import q.p.x.v.u.w.ng.R

/** Row of the browser's tab list (xitem_bxyrowser_txyab_lxyist): card, title bar, thumbnail. */
class BrowserItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The non-null type turns a missing id into an exception at construction, unlike the nullable
     * fields below.
     */
    val itemContainer: View = view.findViewById(R.id.mContainerCv)
    val thumbContainer: View = view.findViewById(R.id.mContainerFl)
    val titleView: TextView? = view.findViewById(R.id.mThbTitleTv)
    val checkIcon: ImageView? = view.findViewById(R.id.mThbCloseIv)
    val avatarView: ImageView? = view.findViewById(R.id.mThbDesIv)
    val coverView: ImageView? = view.findViewById(R.id.mThumbnailIv)
}
