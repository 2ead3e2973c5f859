/*
 * Handles long presses for three kinds of list, chosen by kind: 0 for a RecordListAdapter whose
 * listener is a RecordListFragment, 1 for a BookmarkAdapter whose click listeners are a
 * BookmarkActivity, and any other value for a BaseListAdapter with child listeners. Each branch
 * reads the holder's position when the press happens and looks up the item there. The Boolean
 * result follows the long-click contract: true consumes the press, false leaves it unconsumed.
 */
package unnamed

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.bookmark.BookmarkActivity
import app.browser.BrowserBookmark
import app.download.RecordListFragment
import q.p.x.v.u.w.ng.R

/**
 * The holder is captured when the listener is made, but its position is read at press time, so
 * rows moved after binding resolve to their current item.
 */
class ItemLongClickListener(val adapter: RecyclerView.Adapter<*>, val viewHolder: RecyclerView.ViewHolder, val kind: Int) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        when(kind) {
            0 -> {
                val multiAdapter = adapter as RecordListAdapter
                val position = viewHolder.bindingAdapterPosition
                // A holder that is being removed or is not yet laid out reports NO_POSITION, which
                // is not a valid index into records.
                if (position == RecyclerView.NO_POSITION) {
                    return false
                }
                val fragment = multiAdapter.operationListener as RecordListFragment
                val activity = fragment.activity ?: return false
                if (view == null) return false
                // When canShowTagged reports true for this view id, a 1000 ms window and a tag
                // built from the position (position 3 gives "tr_rv_il_3"), the press is left
                // unconsumed before any lookup.
                if (fragment.canShowTagged(view.id, 1000L, "tr_rv_il_${position}")) {
                    return false
                }

                var item: MediaItem3? = null
                // An index past the end of records or an element that is not a MediaItem3 throws
                // here; the catch leaves item null and the press is then unconsumed.
                try {
                    item = fragment.records[position] as MediaItem3
                } catch (e: Throwable) {
                }

                item?.toString()

                item ?: return false

                // Without host permission nothing is launched, yet the press is still consumed
                // below.
                if (fragment.isHostPermissionEnabled()) {
                    // Types 0, 1 and 2 share one pattern: an ACTION_VIEW intent in a new, cleared
                    // task, carrying the file Uri as data and as EXTRA_STREAM with read and write
                    // grants and a MIME type from the path. They differ only in the Uri helper,
                    // the MIME helper, the toast and the logged event.
                    when (item.type) {
                        0 -> {
                            val path = item.path
                            try {
                                val videoIntent = Intent()
                                videoIntent.action = Intent.ACTION_VIEW
                                videoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                val uri = getVideoFileUri(activity, path)
                                videoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                videoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                                videoIntent.putExtra(Intent.EXTRA_STREAM, uri)
                                videoIntent.setDataAndType(uri, MediaUtils2.videoMimeType(path))
                                activity.startActivity(videoIntent)
                            } catch (e: Throwable) {
                                fragment.showToast(R.string.tips_video_play_by_others_failed, true)
                            }
                            Analytics.logEvent(501, null)
                        }
                        1 -> {
                            val path = item.path
                            try {
                                val audioIntent = Intent()
                                audioIntent.action = Intent.ACTION_VIEW
                                audioIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                val uri = getFileUri(activity, path)
                                audioIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                audioIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                                audioIntent.putExtra(Intent.EXTRA_STREAM, uri)
                                audioIntent.setDataAndType(uri, MediaUtils2.audioMimeType(path))
                                activity.startActivity(audioIntent)
                            } catch (e: Throwable) {
                                fragment.showToast(R.string.tips_audio_play_by_others_failed, true)
                            }
                        }
                        2 -> {
                            val path = item.path
                            try {
                                val imageIntent = Intent()
                                imageIntent.action = Intent.ACTION_VIEW
                                imageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                val uri = getSharedFileUri(activity, path)
                                imageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                imageIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                                imageIntent.putExtra(Intent.EXTRA_STREAM, uri)
                                imageIntent.setDataAndType(uri, MediaUtils2.imageMimeType(path))
                                activity.startActivity(imageIntent)
                            } catch (e: Throwable) {
                                fragment.showToast(R.string.tips_image_preview_by_others_failed, true)
                            }
                            Analytics.logEvent(508, null)
                        }
                        else -> {}
                    }
                }

                return true
            }
            1 -> {
                val multiAdapter = adapter as BookmarkAdapter
                val position = viewHolder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) {
                    return false
                }
                // The press is consumed only when a listener is registered for the pressed view's
                // id, and that listener must be the BookmarkActivity.
                val any = multiAdapter.clickListeners[view!!.id]
                if (any != null) {
                    val baseActivity = any as BookmarkActivity
                    val id = view.id

                    // Unlike the record branch, a true result here consumes the press, with a 500
                    // ms window.
                    if (baseActivity.canShowTagged(id, 500L, "bm_rvl_${position}")) {
                        return true
                    }

                    var b: BrowserBookmark? = null
                    try {
                        b = baseActivity.items[position] as BrowserBookmark
                    } catch (e: Throwable) {
                    }

                    b ?: return false

                    when (id) {
                        // Only the row root reacts: in selection mode 1 the press flips the
                        // bookmark's selection, redraws that one row and refreshes the selection
                        // UI; otherwise it enters edit mode. Other ids consume the press with no
                        // action.
                        R.id.mRootItemCl -> {
                            val selectAdapter = baseActivity.adapter
                            if (selectAdapter != null && selectAdapter.selectionMode == 1) {
                                b.isSelect = !b.isSelect
                                val adapter = baseActivity.adapter
                                adapter?.notifyItemChanged(position)
                                baseActivity.updateSelectionUi()
                            } else {
                                baseActivity.enterEditMode()
                            }
                        }
                    }

                    return true
                }

                return false
            }
            else -> {
                val multiAdapter = adapter as BaseListAdapter
                val position = viewHolder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) {
                    return false
                }
                // Child listeners are keyed by the pressed view's id; with none registered, the
                // press is left unconsumed.
                val childListener = multiAdapter.mChildListeners[view!!.id]
                if (childListener != null) {
                    // a registered entry handles the press only when it is a long-click listener
                    return (childListener as? View.OnLongClickListener)?.onLongClick(view) ?: false
                }
                return false
            }
        }
    }
}
