/*
 * Applies one history-store result to the HistoryActivity held by the requester. It does nothing
 * when the view is gone or of another type. kind chooses the action, and items and historyAdapter
 * are changed together so the list shows the new data.
 */
package unnamed

import app.bookmark.HistoryActivity
import app.browser.BrowserHistory
import q.p.x.v.u.w.ng.R

/**
 * Results of the history screen's store work, told to the screen held by the requester:
 * 2 an entry was deleted, 3 deleting failed, 4 the list was loaded, 5 loading failed.
 */
class HistoryResultConsumer(@JvmField val holder: ApiRequester, @JvmField val kind: Int) : Consumer2 {
    override fun accept(o: Any) {
        val activity = holder.view as? HistoryActivity ?: return
        when (kind) {
            2 -> {
                val removed = o as BrowserHistory
                // An entry matches by identity, or by id when the list entry has type 0. Only the
                // first match is removed.
                val index = activity.items.indexOfFirst { it === removed || (it.type == 0 && it.id == removed.id) }
                if (index >= 0) {
                    activity.items.removeAt(index)
                    activity.historyAdapter?.notifyItemRemoved(index)
                }
            }
            3 -> activity.showToast(R.string.tips_browser_history_delete_item_failed, true)
            4 -> {
                activity.items.clear()
                for (entry in o as List<*>) if (entry is BrowserHistory) activity.items.add(entry)
                activity.historyAdapter?.notifyDataSetChanged()
            }
            else -> {
                activity.items.clear()
                activity.historyAdapter?.notifyDataSetChanged()
            }
        }
    }
}
