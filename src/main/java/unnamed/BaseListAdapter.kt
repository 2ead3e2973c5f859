/*
 * Subclasses supply the layouts, holders and per-row binding. The base owns the data list, routes
 * each row's view type to its layout, and attaches click listeners on every bind.
 */
package unnamed

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter over a list: getItemType picks each row's view type, getLayoutId its layout,
 * createViewHolder wraps the inflated row and bindViewHolder fills it. Clicks on a child view go to
 * the listener registered for that view id; clicks on a whole row go to itemClickListener.
 */
abstract class BaseListAdapter(list: List<*>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A null list becomes an empty ArrayList, so getItemCount returns 0 instead of failing. A list
     * that is passed in is kept by reference, so its later changes show after a notify call.
     */
    val data: List<*> = list ?: ArrayList<Any>()
    /**
     * Keyed by child view id, so adding a listener for an id already present replaces the old one.
     */
    val mChildListeners = SparseArray<OnItemChildClickListener>()
    var itemClickListener: OnItemClickListener? = null

    abstract fun getLayoutId(viewType: Int): Int

    open fun getItemType(position: Int, list: List<*>): Int = 0

    abstract fun createViewHolder(view: View): RecyclerView.ViewHolder

    abstract fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any, position: Int)

    fun addChildClickListener(viewId: Int, listener: OnItemChildClickListener) {
        mChildListeners.put(viewId, listener)
        // Forces every row to rebind, so the new listener is attached at once and not only to rows
        // bound later.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    /**
     * For example, returning 1 for position 0 makes onCreateViewHolder ask getLayoutId(1) for that
     * row's layout.
     */
    override fun getItemViewType(position: Int): Int = getItemType(position, data)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with attachToRoot false, so RecyclerView adds the row itself while the parent's
        // layout params still apply.
        val view = LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false)
        return createViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null entry returns early, so a recycled row keeps the content and listeners from its
        // previous bind.
        val item = data[position] ?: return
        bindViewHolder(holder, item, position)
        // Wired on every bind, so listeners registered after the rows were created still apply.
        for (i in 0 until mChildListeners.size()) {
            val viewId = mChildListeners.keyAt(i)
            holder.itemView.findViewById<View>(viewId)?.setOnClickListener { view ->
                val at = holder.bindingAdapterPosition
                // The position is read at click time rather than captured at bind, so a moved row
                // reports its current index; NO_POSITION drops the click.
                if (at != RecyclerView.NO_POSITION) mChildListeners.get(viewId)?.onItemChildClick(this, view, at)
            }
        }
        if (itemClickListener != null) {
            // itemClickListener is read again at click time, so clearing it later also silences
            // rows that are already bound.
            holder.itemView.setOnClickListener { view ->
                val at = holder.bindingAdapterPosition
                if (at != RecyclerView.NO_POSITION) itemClickListener?.onItemClick(this, view, at)
            }
        }
    }
}
