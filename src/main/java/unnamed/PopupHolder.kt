/*
 * Holds one of two deferred UI actions, chosen by which constructor built it, and runs it when
 * bind receives the matching object. A holder built with a tab ID captures that tab's thumbnail
 * through the given controller. The other kind inflates the browser top menu, makes the menu the
 * click listener of every button, and picks focus or normal icons from the current back, forward
 * and bookmark state. It then shows the menu as a drop-down under an anchor view held in payload.
 * The popup width is computed once from the screen width and kept in a static field shared by all
 * menus.
 */
package unnamed

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.core.widget.PopupWindowCompat
import java.lang.ref.SoftReference
import q.p.x.v.u.w.ng.R

class PopupHolder : BaseHolder {
    /**
     * Set to 0 for the thumbnail-capture holder and 1 for the menu holder, fixed at construction;
     * bind reads it to choose its branch.
     */
    val kind: Int
    /**
     * For kind 0 this is the tab ID string. For kind 1 it starts null and must be set to a
     * SoftReference to the anchor view before bind, or the menu branch does nothing.
     */
    var payload: Any? = null

    constructor(obj: BrowserTabController, tabID: String) : super(obj) {
        kind = 0
        payload = tabID
    }

    constructor(activity: Any?) : super(activity) {
        kind = 1
    }

    override fun bind(data: Any?) {
        when (kind) {
            0 -> {
                // A null controller skips the capture, and so does a tab ID for which
                // WebTabManager returns no view.
                val ui = data as BrowserTabController?
                if (ui != null) {
                    val tabID = payload as String
                    val view = WebTabManager.getTabView(tabID)
                    if (view != null) {
                        ui.captureThumbnail(view, tabID)
                    }
                }
            }
            else -> {
                val menu = data as BrowserMenu?
                val ref = payload as SoftReference<*>?
                if (ref != null) {
                    // The soft reference may have been cleared by the garbage collector, in which
                    // case no menu is shown.
                    val anchor = ref.get() as View?
                    if (anchor != null && menu != null) {
                        // The menu is initialized before its image views are inflated and assigned
                        // below.
                        menu.initialize()
                        val popup = menu.activity.let {
                            LayoutInflater.from(it)
                                .inflate(R.layout.xpopup_bxyrowser_txyop_mxyenu, null)
                        }
                        menu.previousIv = popup.findViewById(R.id.mPagePreviousIv)
                        menu.nextIv = popup.findViewById(R.id.mPageNextIv)
                        menu.bookmarkIv = popup.findViewById(R.id.mBookmarkIv)
                        val refreshIv: ImageView = popup.findViewById(R.id.mRefreshIv)
                        val newTabLl: LinearLayout = popup.findViewById(R.id.mMenuNewTabLl)
                        val historyLl: LinearLayout = popup.findViewById(R.id.mMenuHistoryLl)
                        val bookmarksLl: LinearLayout = popup.findViewById(R.id.mMenuBookmarksLl)
                        val exitLl: LinearLayout = popup.findViewById(R.id.mMenuExitLl)
                        val settingsLl: LinearLayout = popup.findViewById(R.id.mMenuSettingsLl)
                        menu.previousIv?.setOnClickListener(menu)
                        menu.nextIv?.setOnClickListener(menu)
                        menu.bookmarkIv?.setOnClickListener(menu)
                        refreshIv.setOnClickListener(menu)
                        newTabLl.setOnClickListener(menu)
                        historyLl.setOnClickListener(menu)
                        bookmarksLl.setOnClickListener(menu)
                        exitLl.setOnClickListener(menu)
                        settingsLl.setOnClickListener(menu)
                        // The == true comparison turns any null along the chain into false, so
                        // with no browser, tab or web view the back icon shows its normal state;
                        // the forward check below works the same way.
                        val canBack = menu.browser?.tabController?.webView?.canGoBack() == true
                        if (canBack) {
                            menu.previousIv?.setImageResource(R.drawable.xicon_bxvdrowser_pxvdage_pxvdrevious_fxvdocus)
                        } else {
                            menu.previousIv?.setImageResource(R.drawable.xicon_bxvdrowser_pxvdage_pxvdrevious_nxvdormal)
                        }
                        val canForward = menu.browser?.tabController?.webView?.canGoForward() == true
                        if (canForward) {
                            menu.nextIv?.setImageResource(R.drawable.xicon_bxvdrowser_pxvdage_nxvdext_fxvdocus)
                        } else {
                            menu.nextIv?.setImageResource(R.drawable.xicon_bxvdrowser_pxvdage_nxvdext_nxvdormal)
                        }
                        // A dirty browser selects the focused bookmark icon; false or a missing
                        // browser selects the normal one.
                        if (menu.browser?.isDirty == true) {
                            menu.bookmarkIv?.setImageResource(R.drawable.xicon_bxvdrowser_mxvdenu_bxvdookmark_fxvdocus)
                        } else {
                            menu.bookmarkIv?.setImageResource(R.drawable.xicon_bxvdrowser_mxvdenu_bxvdookmark_nxvdormal)
                        }
                        val activity = menu.activity
                        // The popup width is computed once as a fraction of the screen width and cached
                        if (BrowserMenu.defaultFlag <= 0) {
                            DisplayUtils.cacheStatusBarHeight(activity, false)
                            // For example, a 1080 px wide screen gives 1080 × 0.43333 = 467.99,
                            // stored as 467. A width of zero leaves defaultFlag at 0, so the next
                            // bind tries again.
                            val s = DisplayUtils.getScreenWidth() * 0.43333
                            if (s > 0.0) {
                                BrowserMenu.defaultFlag = s.toInt()
                            }
                        }
                        // The window is stored on the menu here, and the non-null assertion on
                        // show relies on that.
                        val popupWindow = PopupWindow(activity).also { menu.popupWindow = it }
                        if (BrowserMenu.defaultFlag > 0) {
                            popupWindow.width = BrowserMenu.defaultFlag
                        } else {
                            // Falls back to 170 dp when no positive width could be cached.
                            popupWindow.width = VideoMediaUtils.dp2px(activity, 170f)
                        }
                        menu.popupWindow?.contentView = popup
                        menu.popupWindow?.setBackgroundDrawable(
                            ColorDrawable(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.trans_base,
                                ),
                            ),
                        )
                        VideoMediaUtils.dp2px(activity, 15f)
                        VideoMediaUtils.dp2px(activity, 0f)
                        // Together with the background drawable set above, these let a touch
                        // outside the window dismiss it and let the popup take focus and key
                        // input.
                        menu.popupWindow?.isOutsideTouchable = true
                        menu.popupWindow?.isTouchable = true
                        menu.popupWindow?.isFocusable = true
                        // Gravity.END lines up the popup's end edge with the anchor's end edge,
                        // with no x or y offset.
                        PopupWindowCompat.showAsDropDown(menu.popupWindow!!, anchor, 0, 0, Gravity.END)
                    }
                }
            }
        }
    }
}
