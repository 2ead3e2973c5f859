/*
 * Two single-method fun interfaces, so Kotlin callers can pass lambdas; both get the adapter, the
 * clicked view (which may be null) and the row position.
 */
package unnamed

import android.view.View

/** Click on a child view (registered by id with BaseListAdapter.addChildClickListener) of a row. */
fun interface OnItemChildClickListener {
    fun onItemChildClick(adapter: BaseListAdapter, view: View?, position: Int)
}

/** Click on a whole row of a BaseListAdapter. */
fun interface OnItemClickListener {
    fun onItemClick(adapter: BaseListAdapter, view: View?, position: Int)
}
