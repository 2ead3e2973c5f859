/*
 * Success callback for a record deletion. It finds the row by id in the fragment's list, updates
 * the list and confirms with a toast.
 */
package unnamed

import app.download.RecordListFragment
import q.p.x.v.u.w.ng.R

/**
 * A record of the downloads list deleted (with its file): its row leaves the list, and the empty
 * views show when it was the last one. Dropped once the loader has no list.
 */
class DeleteSuccessConsumer(@JvmField val owner: PresenterBase, @JvmField val recordId: Long) : Consumer2 {
    override fun accept(t: Any) {
        val fragment = owner.view as? RecordListFragment ?: return
        val index = fragment.indexOfId(recordId)
        // A negative index means the row is already gone; the toast is still shown.
        if (index >= 0) {
            fragment.records.removeAt(index)
            fragment.notifyRecordsChanged()
        }
        fragment.showToast(R.string.tips_delete_video_success, true)
    }
}
