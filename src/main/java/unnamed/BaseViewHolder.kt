/*
 * Caches child view lookups per holder, so binding the same row again skips findViewById.
 */
package unnamed

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Row holder that looks up child views by id once and keeps them.
 */
open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val views = SparseArray<View>()

    fun findView(id: Int): View? {
        var view = views.get(id)
        if (view == null) {
            view = itemView.findViewById(id)
            // Only hits are cached, so an id the row lacks is searched on every call and keeps
            // returning null.
            if (view != null) views.put(id, view)
        }
        return view
    }
}
