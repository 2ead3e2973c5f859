/*
 * Handles the result of a bookmark operation. The kind fixed at construction picks the branch: 0
 * takes the list of removed bookmarks, 1 takes a deletion error, 2 takes a loaded list, and any
 * other value takes a load error. Each branch reaches the screen through holder.view and casts it
 * to BookmarkActivity, and does nothing when the view is null. It then updates the activity's
 * items, adapter, selection and edit mode together, so the visible list and its empty state stay
 * in step.
 */
package unnamed

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.bookmark.BookmarkActivity
import app.browser.BrowserBookmark
import q.p.x.v.u.w.ng.R

class BookmarkResultConsumer(@JvmField val holder: ApiRequester, @JvmField val kind: Int) : Consumer2 {
    override fun accept(o: Any) {
        val holder = this.holder
        when (kind) {
            0 -> {
                val list = o as MutableList<BrowserBookmark>
                (holder.view as OnItemClickListener?)?.let { view ->
                    val activity = view as BookmarkActivity
                    val deleted = list
                    // Finds each removed bookmark's row by counting up to the first item with the
                    // same id. For example, items with ids [5, 7, 9] and a removed id 7 stop at
                    // index 1, so row 1 is removed and the adapter is told about that single
                    // position.
                    for (bookmark in deleted) {
                        val id = bookmark.id
                        val items = activity.items
                        var index = 0
                        for (item in items) {
                            if (item.id == id) {
                                break
                            }
                            index++
                        }
                        // Rows are removed one bookmark at a time, so each later index is measured
                        // against the already shortened list and every notifyItemRemoved matches
                        // the adapter's current rows.
                        activity.items.removeAt(index)
                        activity.adapter?.notifyItemRemoved(index)
                    }

                    // Empties the received list itself once its entries have been applied to the
                    // screen.
                    deleted.clear()

                    activity.selectedItems.clear()
                    activity.exitEditMode()
                    activity.updateEmptyState()
                    // After a deletion, a local broadcast lets in-process receivers registered for
                    // this action react.
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(
                        Intent().also {
                            it.setAction("zx04mcnvasdfqoruhf")
                            it.putExtra("cvrg06wrebt", "")
                        },
                    )
                }
            }
            1 -> {
                // The cast only confirms the value is a Throwable; its details are not shown to
                // the user.
                o as Throwable
                (holder.view as OnItemClickListener?)?.let { view ->
                    val activity = view as BookmarkActivity
                    activity.showToast(R.string.tips_browser_bookmark_delete_failed, true)
                }
            }
            2 -> {
                val loaded = o as List<BrowserBookmark>
                (holder.view as OnItemClickListener?)?.let { view ->
                    val activity = view as BookmarkActivity
                    activity.selectedItems.clear()
                    // The whole list is replaced rather than merged, so one notifyDataSetChanged
                    // is used instead of per-row notifications.
                    activity.items.clear()
                    activity.items.addAll(loaded)
                    activity.adapter?.notifyDataSetChanged()
                    activity.exitEditMode()
                    activity.updateEmptyState()
                }
            }
            else -> {
                o as Throwable
                (holder.view as OnItemClickListener?)?.let { view ->
                    val activity = view as BookmarkActivity
                    activity.selectedItems.clear()
                    // On a load failure the list is emptied, so the screen shows its empty state
                    // along with the failure tip.
                    activity.items.clear()
                    activity.adapter?.notifyDataSetChanged()
                    activity.exitEditMode()
                    activity.updateEmptyState()
                    activity.showToast(R.string.tips_browser_bookmark_query_failed, true)
                }
            }
        }
    }
}
