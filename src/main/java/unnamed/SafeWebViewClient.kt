/*
 * Supplies a WebViewClient whose callbacks branch on the mode picked by the public constructor: a
 * nullable SoftReference selects mode 0, a WebViewOwner selects mode 1. Page-finish and
 * URL-loading calls defer to the base class in both modes. When the renderer process dies in mode
 * 1, the client clears the owner's reference if it still points at the dead view, destroys that
 * view, and reports the crash as handled.
 */
package unnamed

import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import java.lang.ref.SoftReference
import java.util.Objects

// Mode 0 holds a soft reference to the hosting screen; mode 1 holds the owner of the tracked web view.
class SafeWebViewClient private constructor(
    private val mode: Int,
    private val owner: Any?
) : WebViewClient() {

    constructor(ownerRef: SoftReference<*>?) : this(0, ownerRef)

    constructor(ownerRef: WebViewOwner) : this(1, ownerRef)

    override fun onPageFinished(view: WebView?, url: String?) {
        when (mode) {
            0 -> {
                super.onPageFinished(view, url)
                val reference = owner as SoftReference<*>?
                if (reference != null && reference.get() != null) {
                }
            }

            else -> super.onPageFinished(view, url)
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        when (mode) {
            0 -> {
                try {
                    request?.url.toString()
                    Objects.toString(error)
                } catch (e: Throwable) { }
            }

            else -> super.onReceivedError(view, request, error)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        when (mode) {
            0 -> return super.shouldOverrideUrlLoading(view, request)
            else -> return super.shouldOverrideUrlLoading(view, request)
        }
    }

    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
        when (mode) {
            1 -> {
                detail.toString()
                Objects.toString(view)
                val ref: WebViewOwner = owner as WebViewOwner
                // The identity check clears the owner's reference only when it still holds this
                // dead view, so a different view the owner now holds is left in place.
                if (ref.heldWebView() === view) {
                    ref.webViewRef = WeakRef(null)
                }
                view.destroy()
                // Returning true tells the framework the crash was handled, so the app process is
                // not killed with the renderer.
                return true
            }
            else -> return super.onRenderProcessGone(view, detail)
        }
    }
}
