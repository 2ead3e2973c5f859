/*
 * A WebChromeClient whose behaviour depends on KIND, which the constructor fixes. Kinds 0 and 1
 * carry a soft reference to a host activity, and kind 2 carries a tab id string. Progress goes to
 * the host's progress bar, or for kind 2 to the cached controller's bar, but only while that tab
 * is active. For kind 2, titles are written into the matching WebTabManager tab entry under its
 * lock. A cleared soft reference makes a callback skip its update without error.
 */
package unnamed

import android.graphics.Bitmap
import android.view.View
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.bookmark.BrowserInfoActivity
import app.download.ui.WebPageActivity
import java.lang.ref.SoftReference

class TabWebChromeClient : WebChromeClient {

    /**
     * Its runtime type must match KIND: callbacks cast it to a SoftReference for kinds 0 and 1 and
     * to a String for every other kind.
     */
    val payload: Any?
    val KIND: Int

    // Kind 0 holds a WebPageActivity reference, kind 1 a BrowserInfoActivity reference.
    constructor(reference: SoftReference<*>?, kind: Int) {
        KIND = kind
        payload = reference
    }

    constructor(tabId: String) {
        KIND = 2
        payload = tabId
    }

    override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
        if (KIND == 2) {
            super.onReceivedIcon(view, icon)
            val tabId = payload as String
            WebTabManager.isTabActive(tabId)
            return
        }
        super.onReceivedIcon(view, icon)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        when (KIND) {
            0 -> {
                super.onProgressChanged(view, newProgress)
                (payload as SoftReference<WebPageActivity>?)?.get()?.updateProgress( newProgress)
            }
            1 -> {
                super.onProgressChanged(view, newProgress)

                (payload as SoftReference<BrowserInfoActivity>?)?.get()?.let {
                    // At 100 both blocks run, so the bar is shown and then hidden. At 40 only the
                    // first runs, and the bar stays visible at 40.
                    if (newProgress >= 0) {
                        it.binding.progressBar.progress = newProgress
                        it.binding.progressBar.visibility = View.VISIBLE
                    }
                    if (newProgress >= 100) {
                        it.binding.progressBar.progress = newProgress
                        it.binding.progressBar.visibility = View.GONE
                    }
                }
            }
            else -> {
                super.onProgressChanged(view, newProgress)
                val tabId = payload as String
                // Only the active tab drives the shared progress bar, so loading in background
                // tabs leaves it unchanged.
                if (WebTabManager.isTabActive(tabId)) {
                    // Any null link in this chain skips the update without error.
                    BrowserTabController.cachedTabRef?.get()?.host?.binding?.progressBar?.progress = newProgress
                }
            }
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        when (KIND) {
            1 -> {
                // This host ignores page titles and skips the base implementation.
                (payload as SoftReference<BrowserInfoActivity>?)?.get()
            }
            2 -> {
                super.onReceivedTitle(view, title)
                // A null title is stored as an empty string.
                val t = title ?: ""
                WebTabManager.isTabActive(payload as String)
                // update tab title in stored list
                val tId = payload as String
                // Tab access that holds this lock is serialized. The loop stops at the first tab
                // with a matching id, and a tab id that matches no entry changes nothing.
                synchronized(WebTabManager.lock) {
                    for (tm in WebTabManager.tabs) {
                        if (tm.id == tId) {
                            tm.title = t
                            break
                        }
                    }
                }
            }
            else -> {
                super.onReceivedTitle(view, title)
            }
        }
    }

    override fun onJsAlert(
        view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        // Alerts get the default handling for every kind.
        if (KIND == 2) {
            val tabId = payload as String
            WebTabManager.isTabActive(tabId)
            return super.onJsAlert(view, url, message, result)
        }
        return super.onJsAlert(view, url, message, result)
    }
}
