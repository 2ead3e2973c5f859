/*
 * Drives one browser tab area: each tab's ScrollWebView is shown inside the given container, while
 * WebTabManager keeps the shared list of tab records under its lock. open always builds a fresh
 * view and tab, navigate reuses the current view and builds one only when none exists, and
 * switchTab reattaches a tab's softly held view or rebuilds it once that view was collected. After
 * each of these, the host's address text, progress, thumbnail, tab count and back/forward icons
 * are refreshed. configureWebView must run after tabId is set, since the clients and script bridge
 * it installs are bound to that id.
 */
package unnamed

import android.content.MutableContextWrapper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import app.bookmark.BrowserActivity
import app.widget.ScrollWebView
import q.p.x.v.u.w.ng.R
import java.lang.ref.SoftReference

/**
 * Receives scroll callbacks from the web views it creates, since each one registers this
 * controller as its scroll listener.
 */
class BrowserTabController(
    val activity: BrowserActivity,
    val container: FrameLayout
) : OnCustomScrollChangeListener, BaseListener {
    /**
     * The view currently placed in container; stays null until open, navigate or switchTab creates
     * or reattaches one.
     */
    var webView: ScrollWebView? = null
    var currentUrl: String = ""
    var tabId: String = ""
    /**
     * Every host call is null-safe, so with no host a tab still loads but no address, progress,
     * count or menu updates appear.
     */
    @JvmField var host: BrowserActivity? = null
    /**
     * When null, captureThumbnail and updateThumbnail do nothing.
     */
    var thumbnailCallback: ApiRequester? = null
    var pagerState: PopupHolder? = null
    var scrollState: BroadcastActionReceiver? = null

    fun open(url: String = "") {
        // An empty url falls back to the homepage, so open("") loads the homepage and records it
        // as the tab's url.
        this.currentUrl = if (MediaUtils.isEmpty(url)) WebTabManager.getHomepage(activity) else url
        container.removeAllViews()
        WebTabManager.clearFocusAll()

        // The wrapper lets switchTab later swap the view's base context to another activity
        // without rebuilding the view.
        val ctx = MutableContextWrapper(activity)
        webView = ScrollWebView(ctx)
        container.addView(webView, FrameLayout.LayoutParams(-1, -1))

        val firetag = extractOrigin(currentUrl)
        // createTab returns the new id, which must be stored before configureWebView so the
        // clients and bridge belong to this tab.
        tabId = WebTabManager.createTab(this.currentUrl, firetag!!, webView)
        WebTabManager.selectTab(tabId)

        host?.showTabCount(WebTabManager.getTabCount())
        // Runs before loadUrl so the first load already uses these clients and settings.
        configureWebView()
        webView?.loadUrl(currentUrl)

        webView?.setOnCustomScrollChangeListener(this)
        host?.setAddressText(currentUrl)
        host?.showProgress()
        updateThumbnail(currentUrl)
        updateNavButtons()
        webView?.requestFocus()
    }

    /**
     * Loads url in the current view; keepTab or clearThumb also empties the tab's favicon and
     * capture and rewrites its record with the new url and origin.
     */
    fun navigate(
        url: String,
        keepTab: Boolean = false,
        clearThumb: Boolean = false
    ) {
        this.currentUrl = url

        if (MediaUtils.isEmpty(url)) {
            this.currentUrl = WebTabManager.getHomepage(activity)
        }

        // Only when no view exists yet does this build one and register a new tab, the same steps
        // as open.
        if (webView == null) {
            container.removeAllViews()
            WebTabManager.clearFocusAll()
            val ctx = MutableContextWrapper(activity)
            webView = ScrollWebView(ctx)
            container.addView(webView, FrameLayout.LayoutParams(-1, -1))
            val consoleid = extractOrigin(currentUrl)
            tabId = WebTabManager.createTab(currentUrl, consoleid!!, webView)
            WebTabManager.selectTab(tabId)
            configureWebView()
        }

        if (clearThumb || keepTab) {
            // The tab list is shared, so it is only touched under the manager's lock
            synchronized(WebTabManager.lock) {
                for (record in WebTabManager.tabs) {
                    if (record.id == tabId) {
                        record.faviconUrl = ""
                        break
                    }
                }
            }
            WebTabManager.setCapture(tabId, "")
            val fp = extractOrigin(currentUrl)
            WebTabManager.updateTab(tabId, "", currentUrl, fp!!, webView)
        }

        webView?.setOnCustomScrollChangeListener(this)
        webView?.loadUrl(currentUrl)
        host?.setAddressText(currentUrl)
        host?.showProgress()
        updateThumbnail(currentUrl)
        MediaUtils.isEmpty(tabId)
        host?.showTabCount(WebTabManager.getTabCount())
        updateNavButtons()
        webView?.requestFocus()
    }

    /**
     * Selecting the tab that is already current does nothing, and an unknown id is ignored,
     * leaving the shown view untouched.
     */
    fun switchTab(targetId: String) {
        if (tabId == targetId) {
            return
        }

        val tab = WebTabManager.findTab(targetId) ?: return
        WebTabManager.selectTab(targetId)
        this.currentUrl = tab.url ?: ""
        this.tabId = targetId
        val cachedRef = tab.webViewRef
        // The record holds its view through a SoftReference, so this is null once the collector
        // has cleared it under memory pressure.
        val cachedView = cachedRef?.get() as ScrollWebView?
        container.removeAllViews()

        // Drop focus from the web views of all other tabs
        synchronized(WebTabManager.lock) {
            for (clearRecord in WebTabManager.tabs) {
                if (clearRecord.id == targetId) {
                    continue
                }
                // Each record is guarded on its own, so a failure on one view is logged and the
                // loop goes on to the rest.
                try {
                    val clearRef = clearRecord.webViewRef
                    if (clearRef != null) {
                        val clearView = clearRef.get() as ScrollWebView?
                        clearView?.clearFocus()
                    }
                } catch (e: Throwable) {
                    Analytics.logError(e)
                }
            }
        }

        // With no cached view, a fresh one is built, stored softly in the record, configured for
        // targetId and loaded from the saved url, so the page reloads from scratch.
        if (cachedView == null) {
            val ctx = MutableContextWrapper(activity)
            webView = ScrollWebView(ctx)
            container.addView(webView, FrameLayout.LayoutParams(-1, -1))
            val newView = webView
            if (!MediaUtils.isEmpty(targetId)) {
                synchronized(WebTabManager.lock) {
                    for (record in WebTabManager.tabs) {
                        if (record.id == targetId) {
                            // Only a soft reference is kept, so the record never stops a hidden
                            // tab's view from being reclaimed.
                            record.webViewRef = SoftReference(newView)
                            break
                        }
                    }
                }
            }
            configureWebView()
            webView?.loadUrl(currentUrl)
            host?.showProgress()
        } else {
            webView = cachedView
            // A view can have only one parent and addView throws if it still has one, so it is
            // detached first; note this empties that whole parent.
            val parent = cachedView.parent
            if (parent is ViewGroup) {
                parent.removeAllViews()
            }
            // Rebind the reused view to the current activity
            val ctx = webView?.context
            // Views built here carry a MutableContextWrapper, so rebinding it points the reused
            // view at the current activity.
            if (ctx is MutableContextWrapper) {
                ctx.baseContext = activity
            }
            container.addView(webView, FrameLayout.LayoutParams(-1, -1))
            webView?.visibility = View.VISIBLE
            container.visibility = View.VISIBLE
            // The reused view already holds its page, so no load is started and the progress
            // indicator is hidden.
            host?.hideProgress()
            TabStateStore.onTabRestored(targetId, currentUrl)
        }

        webView?.setOnCustomScrollChangeListener(this)
        host?.setAddressText(currentUrl)
        updateThumbnail(currentUrl)
        host?.showTabCount(WebTabManager.getTabCount())
        updateNavButtons()
        container.requestLayout()
        webView?.requestLayout()
        container.requestFocus()
        webView?.requestFocus()
        webView?.onResume()
    }

    /**
     * With a null view the current view is captured under the current tabId; otherwise the given
     * view is captured under targetTabId, or the current tabId when that is null.
     */
    fun captureThumbnail(view: WebView?, targetTabId: String?) {
        if (view == null) {
            val currentView = webView ?: return
            if (thumbnailCallback != null) {
                val bitmap = captureWebViewBitmap(activity, currentView)
                thumbnailCallback?.saveTabBitmap(tabId, bitmap!!)
            }
        } else if (thumbnailCallback != null) {
            val bitmap = captureWebViewBitmap(activity, view)
            thumbnailCallback?.saveTabBitmap(targetTabId ?: tabId, bitmap!!)
        }
    }

    fun updateNavButtons() {
        val currentActivity = this.host ?: return
        // A null webView counts as false here, so both icons take their normal state.
        val canBack = webView?.canGoBack() == true
        val canForward = webView?.canGoForward() == true
        val menu = currentActivity.popupMenu
        // Icons change only while the popup window is showing.
        if (menu != null) {
            val window = menu.popupWindow
            if (window != null && window.isShowing) {
                if (canBack) {
                    menu.previousIv?.setImageResource(R.drawable.xicon_bxvdrowser_pxvdage_pxvdrevious_fxvdocus)
                } else {
                    menu.previousIv?.setImageResource(R.drawable.xicon_bxvdrowser_pxvdage_pxvdrevious_nxvdormal)
                }
                if (canForward) {
                    menu.nextIv?.setImageResource(R.drawable.xicon_bxvdrowser_pxvdage_nxvdext_fxvdocus)
                } else {
                    menu.nextIv?.setImageResource(R.drawable.xicon_bxvdrowser_pxvdage_nxvdext_nxvdormal)
                }
            }
        }
    }

    fun setBookmarkIcon(isDirty: Boolean) {
        val bAct = this.host ?: return
        // The flag is stored on the host even when the popup is closed; only the icon update
        // depends on the popup showing.
        bAct.isDirty = isDirty
        val menu = bAct.popupMenu
        if (menu != null) {
            val window = menu.popupWindow
            if (window != null && window.isShowing) {
                if (isDirty) {
                    menu.bookmarkIv?.setImageResource(R.drawable.xicon_bxvdrowser_mxvdenu_bxvdookmark_fxvdocus)
                } else {
                    menu.bookmarkIv?.setImageResource(R.drawable.xicon_bxvdrowser_mxvdenu_bxvdookmark_nxvdormal)
                }
            }
        }
    }

    fun configureWebView() {
        // New clients are made on each call, each bound to the tabId current at that moment.
        val client = TabWebViewClient(tabId)
        MediaUtils.isEmpty(client.tabID)
        val chromeClient = TabWebChromeClient(tabId)
        MediaUtils.isEmpty(chromeClient.payload as String)
        webView?.setWebViewClient(client)
        webView?.setWebChromeClient(chromeClient)
        val settings = webView?.settings
        if (settings != null) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
            settings.setAllowContentAccess(true)
            // File urls may be loaded, but pages loaded from them can't read other files or other
            // origins.
            settings.setAllowFileAccessFromFileURLs(false)
            settings.setAllowUniversalAccessFromFileURLs(false)
            settings.setAllowFileAccess(true)
            settings.setDefaultTextEncodingName("UTF-8")
            settings.setSupportZoom(true)
            settings.setBuiltInZoomControls(true)
            settings.setUseWideViewPort(true)
            settings.setLoadWithOverviewMode(true)
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
            settings.setBlockNetworkImage(false)
            settings.setDomStorageEnabled(true)
            settings.setDatabaseEnabled(true)
            settings.setDisplayZoomControls(false)
            settings.setJavaScriptEnabled(true)
            settings.setCacheMode(-1)
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
            settings.setSavePassword(false)
            // Removing these names means page scripts can't reach any object registered under
            // them.
            webView?.removeJavascriptInterface("searchBoxJavaBridge_")
            webView?.removeJavascriptInterface("accessibility")
            webView?.removeJavascriptInterface("accessibilityTraversal")
        }
        // The bridge is bound to this tab's id, so calls from page scripts can be tied to the tab.
        webView?.addJavascriptInterface(JsBridge(tabId), "nativeXanyObj")
    }

    /**
     * Starts a background task for url whose outcome goes to thumbnailCallback on the main thread;
     * nothing starts without a view, a callback and a non-empty url.
     */
    fun updateThumbnail(url: String?) {
        if (webView == null) return
        var localUrl = url
        // Fall back to the page currently shown when no url is given
        if (MediaUtils.isEmpty(localUrl)) {
            // Example: updateThumbnail(null) on a view showing a page uses that page's url; if the
            // view has no url either, the method returns.
            localUrl = webView?.url ?: ""
            if (MediaUtils.isEmpty(localUrl)) {
                return
            }
            webView?.title
            extractOrigin(localUrl)
        }
        val callback = thumbnailCallback
        if (callback != null) {
            // The task runs on the computation scheduler; the first observer receives its value
            // and the second its error, both on the main thread.
            val disposable =
                RxObservable.create(
                    UrlParseTask(
                        localUrl!!, 4
                    )
                )
                    .map(
                        TypedConverter.CONVERTER_BOOLEAN_NULLABLE
                    )
                    .observeOn(
                        MainScheduler.mainThread()
                    )
                    .subscribeOn(
                        RxSchedulers.computationScheduler
                    )
                    .subscribe(
                        ThumbnailObserver(callback, 4),
                        ThumbnailObserver(callback, 5)
                    )
            // The subscription is handed to the callback so it can be disposed together with the
            // callback's other work.
            callback.addDisposable(disposable)
        }
    }

    /**
     * The cached controller is held softly, so it can be cleared at any time and readers must
     * handle null.
     */
    companion object {
        @JvmField
        var cachedTabRef: SoftReference<BrowserTabController?>? = null
    }
}
