/*
 * One consumer per request outcome; the longer constructor also stores the record id and old path
 * for the rename cases.
 */
package unnamed

import app.download.RecordListFragment
import q.p.x.v.u.w.ng.R

/**
 * Results of a saved-downloads list's requester (its view is the RecordListFragment):
 * 0 the records were loaded, 1 loading failed, 2 a record was renamed (recordId, oldPath),
 * 3 renaming failed.
 */
class RecordErrorConsumer(@JvmField val owner: PresenterBase, @JvmField val mode: Int) : Consumer2 {
    /**
     * Stay -1 and empty when the short constructor is used.
     */
    private var recordId: Long = -1
    private var oldPath: String = ""

    constructor(owner: PresenterBase, recordId: Long, oldPath: String, mode: Int) : this(owner, mode) {
        this.recordId = recordId
        this.oldPath = oldPath
    }

    override fun accept(t: Any) {
        // Nothing happens once the view is gone or is not a RecordListFragment.
        val fragment = owner.view as? RecordListFragment ?: return
        when (mode) {
            0 -> {
                fragment.records.clear()
                // t must be a List; entries that are not MediaItem3 are skipped, and the list is
                // replaced rather than merged.
                for (record in t as List<*>) if (record is MediaItem3) fragment.records.add(record)
                fragment.notifyRecordsChanged()
            }
            1 -> {
                // Passes null when t is not a Throwable; the list is emptied either way.
                Analytics.logError(t as? Throwable)
                fragment.records.clear()
                fragment.notifyRecordsChanged()
            }
            2 -> {
                val result = t as RenameResult
                val index = fragment.indexOfId(recordId)
                // A record no longer in the list is not updated, but the success toast still
                // shows.
                if (index >= 0) {
                    val row = fragment.records[index].item
                    row.path = result.path
                    row.title = result.name
                    fragment.notifyRecordsChanged()
                }
                fragment.showToast(R.string.tips_rename_video_success, false)
            }
            else -> {
                // Any mode other than 0 to 2 lands here; record type 1 picks the audio message,
                // every other type the video one.
                Analytics.logError(t as? Throwable)
                fragment.showToast(
                    if (fragment.getRecordType() == 1) R.string.tips_rename_audio_failed else R.string.tips_rename_video_failed,
                    true
                )
            }
        }
    }
}
