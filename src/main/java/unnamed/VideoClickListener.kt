package unnamed

import android.view.View

/**
 * Handles row clicks in a selectable video list by updating the selection flags on the shared
 * videos list and notifying the adapter for each row.
 */
class VideoClickListener(val videos: List<SelectableItem>, val position: Int, private val mode: Int) : OnItemClickListener, RecordOperationListener {

    // Mode 0 toggles every item; other modes select only the clicked one
    override fun onItemClick(adapter: BaseListAdapter, view: View?, itemPosition: Int) {
        if (mode == 0) {
            // A null view is ignored; otherwise the click acts only when ClickThrottle.tryAcquire
            // succeeds for 400 and a key built from position, the clicked row and the view id.
            if (view != null) {
                val viewID = view.id
                if (ClickThrottle.tryAcquire(400, "au_rv_" + position + "_" + itemPosition + "_" + viewID)) {
                    val size = videos.size
                    for (i in 0 until size) {
                        videos[i].let {
                            it.isSelected = !it.isSelected
                            adapter.notifyItemChanged(i)
                        }
                    }
                }
            }
        } else {
            if (view != null) {
                val viewID = view.id
                // Example: clicking row 2 marks only index 2 selected and clears the rest, and
                // every index is still notified.
                if (ClickThrottle.tryAcquire(400, "pb_rv_1" + "_" + position + "_" + itemPosition + "_" + viewID)) {
                    val size = videos.size
                    for (i in 0 until size) {
                        videos[i].let {
                            it.isSelected = i == itemPosition
                            adapter.notifyItemChanged(i)
                        }
                    }
                }
            }
        }
    }
}
