/*
 * Handles taps inside the browser menu popup and closes the popup after each one. Each tap picks
 * the acting activity (browser when set, otherwise the one given at construction) and its tab
 * controller. It then steps the current WebView, toggles a bookmark, opens a tab, starts another
 * screen or exits. initialize runs before a new popup is put in popupWindow, so an old one is
 * dismissed first. The bookmark toggle does its database work on the io scheduler and updates the
 * icon on the main thread.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import app.bookmark.BookmarkActivity
import app.bookmark.BrowserActivity
import app.bookmark.BrowserSettingsActivity
import app.bookmark.HistoryActivity
import io.reactivex.rxjava3.core.Observable
import q.p.x.v.u.w.ng.R

/**
 * The browser's top-right menu popup (built and shown by PopupHolder kind 1): back, forward,
 * bookmark this page, reload, new tab, history, bookmarks, exit, settings.
 */
class BrowserMenu(@JvmField val activity: BrowserActivity) : View.OnClickListener {
    /**
     * When non-null, this activity acts for every action instead of activity.
     */
    @JvmField var browser: BrowserActivity? = null
    @JvmField var popupWindow: PopupWindow? = null
    @JvmField var previousIv: ImageView? = null
    @JvmField var nextIv: ImageView? = null
    @JvmField var bookmarkIv: ImageView? = null

    /** Closes a popup still shown from an earlier tap before a new one is built. */
    fun initialize() {
        dismiss()
        popupWindow = null
    }

    fun dismiss() {
        // Any failure while dismissing is swallowed so the action that led here still completes.
        try {
            popupWindow?.dismiss()
        } catch (ignored: Throwable) {
        }
    }

    override fun onClick(v: View?) {
        // A tap with no view is ignored and leaves the popup open.
        val id = v?.id ?: return
        val host = browser ?: activity
        val controller = host.tabController
        val webView = controller?.webView
        when (id) {
            // Back and forward run only when the history allows the step; otherwise the tap only
            // closes the popup.
            R.id.mPagePreviousIv -> if (webView?.canGoBack() == true) webView.goBack()
            R.id.mPageNextIv -> if (webView?.canGoForward() == true) webView.goForward()
            R.id.mRefreshIv -> webView?.reload()
            R.id.mBookmarkIv -> toggleBookmark(host)
            R.id.mMenuNewTabLl -> controller?.open("")
            R.id.mMenuHistoryLl -> host.startActivity(Intent(host, HistoryActivity::class.java))
            R.id.mMenuBookmarksLl -> host.startActivity(Intent(host, BookmarkActivity::class.java))
            R.id.mMenuSettingsLl -> host.startActivity(Intent(host, BrowserSettingsActivity::class.java))
            // Exit releases the tab views, then persists the tabs, then finishes the activity.
            R.id.mMenuExitLl -> {
                WebTabManager.releaseViews()
                WebTabManager.persistTabs()
                host.finish()
            }
        }
        // Every tap that reaches here closes the popup, whatever its id, including after exit has
        // finished the activity.
        dismiss()
    }

    /** Adds the current page to the bookmarks, or removes it when it is there already. */
    private fun toggleBookmark(host: BrowserActivity) {
        // Without a tab controller there is no page to bookmark and no icon to update.
        val controller = host.tabController ?: return
        // The WebView's live url wins; the controller's stored url is used only when the view has
        // none.
        val url = controller.webView?.url ?: controller.currentUrl
        if (MediaUtils.isEmpty(url)) return
        val title = controller.webView?.title ?: ""
        // The emitted boolean is true when the page was added and false when it was removed, and
        // the icon is set to match on the main thread.
        val d = Observable.fromCallable {
            // All stored entries are read and matched by exact url, so duplicate entries for one
            // page are all removed together.
            val existing = AbstractEncoder.getAllEntries().filter { it.url == url }
            if (existing.isEmpty()) {
                // The origin from extractOrigin is stored too, or an empty string when it gives
                // none.
                AbstractEncoder.insertHistory(System.currentTimeMillis(), url, extractOrigin(url) ?: "", title)
                true
            } else {
                for (bookmark in existing) AbstractEncoder.deleteRecordById(bookmark.id)
                false
            }
        }
            .subscribeOn(RxSchedulers.ioScheduler)
            .observeOn(MainScheduler.mainThread())
            .subscribe({ marked -> controller.setBookmarkIcon(marked) }, { Analytics.logError(it) })
        // The subscription is handed to the controller's thumbnail callback for disposal; with no
        // callback it still runs to its end.
        controller.thumbnailCallback?.addDisposable(d)
    }

    companion object {
        /** Popup width in pixels, worked out once from the screen width (0 until then). */
        @JvmField
        var defaultFlag: Int = 0
    }
}
