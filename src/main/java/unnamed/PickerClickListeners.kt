/*
 * Two click handlers of the link picker that flip selection and redraw only the touched row.
 */
package unnamed

import android.view.View

/** Tap on an image of the link picker: checks or unchecks that image. */
class ImageChildClickListener(private val sheet: MediaPickerBottomSheet) : OnItemClickListener {
    override fun onItemClick(adapter: BaseListAdapter, view: View?, position: Int) {
        // The position indexes the sheet's list directly, so that list must follow the adapter's
        // order; an out-of-range position is ignored.
        val item = sheet.imagesStatList.getOrNull(position) ?: return
        item.isSelected = !item.isSelected
        adapter.notifyItemChanged(position)
    }
}

/**
 * Tap on the title of an entry of the link picker (a post with several videos or audios): checks
 * every choice of that entry, or unchecks them all when all were checked.
 */
class TitleBinder : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseListAdapter, view: View?, position: Int) {
        val group = adapter.data.getOrNull(position) as? List<*> ?: return
        val items = group.filterIsInstance<SelectableItem>()
        // 2 of 3 checked gives all 3 checked, and 3 of 3 gives none; an empty group changes
        // nothing.
        val select = !items.all { it.isSelected }
        for (item in items) item.isSelected = select
        adapter.notifyItemChanged(position)
    }
}
