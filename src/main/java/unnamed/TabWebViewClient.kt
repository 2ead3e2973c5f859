package unnamed

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

class TabWebViewClient(val tabID: String) : WebViewClient() {

    var pageLoading = false
    var currentUrl : String = ""

    /**
     * Returning false lets the WebView itself load http and https. Any other scheme returns true
     * and is not loaded.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString() ?: ""
        // onPageStarted sets this again. onPageFinished finishes only while it is still true, so
        // once per started load.
        pageLoading = false

        if (WebTabManager.isTabActive(tabID)) {
            //当前活跃Tab，处理URL加载
            if (url.startsWith("http://") || url.startsWith("https://")) {
                // For the active tab, the cached tab is updated before loading so the address bar
                // shows the target URL at once.
                BrowserTabController.cachedTabRef?.get()?.let { tab ->
                    tab.currentUrl = url
                    tab.host?.setAddressText(url)
                    tab.host?.showProgress()
                    tab.updateThumbnail(tab.currentUrl)
                    tab.updateNavButtons()
                }
                return false
            }
            return true
        } else {
            //非活跃Tab，在WebView内处理
            if (url.startsWith("http://") || url.startsWith("https://")) {
                view?.loadUrl(url)
                return false
            }
            return true
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        val safeUrl = url ?: ""
        currentUrl = safeUrl
        pageLoading = true

        if(WebTabManager.isTabActive(tabID)){
            BrowserTabController.cachedTabRef?.get() ?.let { tab ->
                tab.currentUrl = safeUrl
                tab.host?.setAddressText(safeUrl)
                tab.host?.showProgress()
                tab.updateNavButtons()
            }
        }
    }

    override fun onPageCommitVisible(view: WebView?, url: String?){
        super.onPageCommitVisible(view, url)

        if(WebTabManager.isTabActive(tabID)){

        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        val safeUrl = url ?: ""
        currentUrl = safeUrl
        WebTabManager.isTabActive(tabID)

        // A repeated onPageFinished for one load finds pageLoading false and skips the refresh.
        if (pageLoading) {
            pageLoading = false
            if (WebTabManager.isTabActive(tabID)) {
                BrowserTabController.cachedTabRef?.get()?.let { tab ->
                    tab.currentUrl = safeUrl
                    tab.host?.setAddressText(safeUrl)
                    tab.host?.hideProgress()

                    val realUrl = tab.webView?.url ?: ""
                    if (!MediaUtils.isEmpty(realUrl)) {
                        val title = tab.webView?.title ?: ""
                        val faviconUrl = extractOrigin(realUrl)
                        // extractOrigin must return non-null for a non-empty URL, or !! throws
                        // here.
                        WebTabManager.updateTab(tab.tabId, title, realUrl, faviconUrl!!, tab.webView)

                        tab.thumbnailCallback?.addDisposable(
                            RxObservable.create(RemoteDataFetcher(title,realUrl,faviconUrl))
                                .map { item -> item }
                                .observeOn(Y0O0NOok0O0.d000O0000jc0o0())
                                .subscribeOn(RxSchedulers.computationScheduler)
                                .subscribe({h ->
                                    }){ e ->
                                    }
                        )

                        tab.captureThumbnail(null, "")
                        // A PopupHolder still pending from an earlier load is removed, so only the
                        // latest one runs, 2000 ms after this finish.
                        tab.pagerState?.let {
                            tab.container.removeCallbacks(it)
                        }
                        val r = PopupHolder(tab, tab.tabId)
                        tab.pagerState = r
                        tab.container.postDelayed(r, 2000)
                    }

                    tab.updateThumbnail(safeUrl)
                    tab.updateNavButtons()
                }
            }
        }

        // This runs on every finish, for active and inactive tabs, even when pageLoading was
        // already false.
        TabSessions.updatePageUrl(tabID, currentUrl)
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        val url = request?.url?.toString() ?: ""
        val tabState = TabSessions.getState(tabID)

        return super.shouldInterceptRequest(view, request)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        val errorCode = error?.errorCode
        val errorDesc = (error?.description ?: "").toString().trim()

        val isActive = WebTabManager.isTabActive(tabID)

        super.onReceivedError(view, request, error)
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        val newUrl = url ?: ""
        currentUrl = newUrl

        if (WebTabManager.isTabActive(tabID)) {
            BrowserTabController.cachedTabRef?.get()?.let { tab ->
                tab.currentUrl = newUrl
                tab.host?.setAddressText(newUrl)

                tab.updateThumbnail(tab.currentUrl)
                tab.updateNavButtons()
            }
        }

        // The session state is rebuilt from the tab view's own url, not the callback url. With no
        // tab view, the state is only reset.
        val state = TabSessions.getState(tabID)
        val mTabView = WebTabManager.getTabView(state.tabId)
        if (mTabView == null) {
            state.reset()
            return
        }
        val maybeUrl = mTabView.url ?: ""
        state.reset()
        state.setUrl(maybeUrl)
    }

}
