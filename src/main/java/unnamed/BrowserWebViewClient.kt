/*
 * A web view client that reaches its BrowserInfoActivity through a soft reference, so the client
 * does not keep the activity alive. When a page finishes, it checks that the activity still
 * exists. Load errors are caught here and otherwise ignored.
 */
package unnamed

import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewClientCompat
import app.bookmark.BrowserInfoActivity
import java.lang.ref.SoftReference

class BrowserWebViewClient(val ownerRef: SoftReference<*>?) : WebViewClientCompat() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (ownerRef != null) {
            // get() returns null once the activity has been reclaimed.
            val activity = ownerRef.get() as BrowserInfoActivity?
            if (activity != null) {
                val type = BrowserInfoActivity.DEFAULT_TYPE
            }
        }
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceErrorCompat
    ) {
        super.onReceivedError(view, request, error)
        try {
            request.url.toString()
            error.toString()
        } catch (throwable: Throwable) {
            //ignore
        }
    }
}
