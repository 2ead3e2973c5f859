/*
 * Builds the sheet's view once in init and shows a snapshot of WebTabManager's tabs, which reload
 * copies under that store's lock. A tap turns a row into its adapter position and looks the tab up
 * in this snapshot. After a close, the list is reloaded first, so the replacement active tab is
 * picked from the tabs that remain.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bookmark.BrowserActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.core.content.ContextCompat
import q.p.x.v.u.w.ng.R

/**
 * The browser's open-tabs sheet: a grid of the tabs (BrowserListAdapter); tapping a tab shows it,
 * its close icon closes it, the bottom button opens a new tab on the homepage.
 */
class TabDialog(val activity: BrowserActivity) : BottomSheetDialog(activity) {
    /**
     * Snapshot of the tabs; an entry that is not a BrowserItem is ignored by the tap handlers.
     */
    private val items = ArrayList<Any>()
    private val adapter = BrowserListAdapter(activity, items)

    init {
        val view = LayoutInflater.from(activity).inflate(R.layout.xdialog_bxyrowser_txyab_lxyist, null)
        setContentView(view)
        adapter.selectedTextColor = ContextCompat.getColor(activity, R.color.white)
        adapter.normalTextColor = ContextCompat.getColor(activity, R.color.black)
        val list: RecyclerView = view.findViewById(R.id.mThbRv)
        list.layoutManager = GridLayoutManager(activity, 2)
        list.adapter = adapter
        // Listeners are set each time a row attaches, and the position is read at click time, so a
        // recycled row acts on the tab it shows now.
        list.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(row: View) {
                row.setOnClickListener { openAt(list.getChildAdapterPosition(row)) }
                row.findViewById<View>(R.id.mThbCloseIv)?.setOnClickListener { closeAt(list.getChildAdapterPosition(row)) }
            }

            override fun onChildViewDetachedFromWindow(row: View) {}
        })
        view.findViewById<View>(R.id.mThbBottomBt).setOnClickListener {
            dismiss()
            activity.tabController?.open("")
        }
        reload()
    }

    private fun reload() {
        items.clear()
        // Copying under WebTabManager.lock keeps the snapshot from mixing two states of the tab
        // list.
        synchronized(WebTabManager.lock) { items.addAll(WebTabManager.tabs) }
        adapter.notifyDataSetChanged()
    }

    private fun openAt(position: Int) {
        // A stale position, -1 once the row is gone, gives null from getOrNull, and the tap is
        // ignored.
        val tab = items.getOrNull(position) as? BrowserItem ?: return
        dismiss()
        activity.tabController?.switchTab(tab.id)
    }

    private fun closeAt(position: Int) {
        val tab = items.getOrNull(position) as? BrowserItem ?: return
        // Read before removal, while the tab object still says whether the user was on it.
        val wasActive = tab.active == 1
        WebTabManager.removeTab(tab.id)
        WebTabManager.persistTabs()
        activity.showTabCount(WebTabManager.getTabCount())
        reload()
        if (!wasActive) return
        // The last remaining tab takes over. With none left, the controller's view and id are
        // cleared before a new homepage tab opens; closing the only tab while it is active ends in
        // open("").
        val next = items.lastOrNull() as? BrowserItem
        val controller = activity.tabController ?: return
        if (next != null) {
            controller.switchTab(next.id)
        } else {
            dismiss()
            controller.webView = null
            controller.tabId = ""
            controller.open("")
        }
    }
}
