/*
 * Declares the two members a web view owner provides, with no default behavior.
 */
package unnamed

import android.webkit.WebView

/**
 * Owner of a tracked web view (SafeWebViewClient mode 1): heldWebView returns the view it holds
 * and webViewRef is its reference to that view, reset when the view's renderer is gone.
 */
interface WebViewOwner {
    fun heldWebView(): WebView?
    var webViewRef: WeakRef
}
