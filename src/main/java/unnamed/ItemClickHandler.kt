package unnamed

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ItemClickHandler(
    val holder: RecyclerView.ViewHolder,
    val owner: BaseListAdapter,
    val source: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (source) {
            // Source 0 sends the click to the adapter's child-click listener of the clicked view's
            // id, which must be set or !! throws.
            0 -> {
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return
                owner.mChildListeners.get(v!!.id)!!.onItemChildClick(owner, v, position)
            }

            else -> {
                val position = holder.bindingAdapterPosition
                // -1: the holder is no longer bound to an adapter position
                if (position != -1) {
                    // With no row listener set, the click does nothing.
                    val listener = owner.itemClickListener
                    listener?.onItemClick(owner, v, position)
                }
            }
        }
    }
}
