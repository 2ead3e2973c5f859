/*
 * Creates a FolderViewHolder for each row view and fills its three texts from an AudioFolder.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import q.p.x.v.u.w.ng.R

/**
 * The audio tab's folder rows: each AudioFolder shows its name, song count and path.
 */
class FolderAdapter(list: List<*>) : BaseItemAdapter(R.layout.xitem_txyab_vxyideo_fxyolder_ixytem, list) {

    override fun createViewHolder(view: View): RecyclerView.ViewHolder = FolderViewHolder(view)

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any, position: Int) {
        // Both casts are unchecked. An element that is not an AudioFolder, or a holder of another
        // type, throws ClassCastException during binding.
        val folder = item as AudioFolder
        val row = holder as FolderViewHolder
        row.mNameTv.text = folder.name
        row.mCountTv.text = folder.uiDesCount
        row.mPathTv.text = folder.path
    }
}
