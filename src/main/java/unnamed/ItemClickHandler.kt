package unnamed

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ItemClickHandler(
    val holder: RecyclerView.ViewHolder,
    val owner: BaseItemAdapter,
    val source: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (source) {
            // Source 0 sends the click to the adapter's child-click listener, which must be set or
            // !! throws.
            0 -> {
                val position = holder.bindingAdapterPosition
                owner.onItemChildClickListener!!.onItemChildClick(owner, v, position)
            }

            else -> {
                val position = holder.bindingAdapterPosition
                // -1: the holder is no longer bound to an adapter position
                if (position != -1) {
                    // Listeners are keyed by the clicked view's id. With none registered for that
                    // id, the click does nothing.
                    val listener = owner.itemClickListeners[v!!.id]
                    listener?.onItemClick(owner, v, position)
                }
            }
        }
    }
}
