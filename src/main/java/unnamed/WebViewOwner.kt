package unnamed

import android.webkit.WebView

/**
 * Owner of a tracked web view (SafeWebViewClient mode 1): y00uO0000HoO0 returns the view it holds
 * and Q000O00dr000oO is its reference to that view, reset when the view's renderer is gone.
 */
interface WebViewOwner {
    fun y00uO0000HoO0(): WebView?
    var Q000O00dr000oO: WeakRef
}
