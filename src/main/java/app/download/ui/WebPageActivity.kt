/*
 * Builds its WebView in code inside mContainerFl, loads LOGIN_URL once in initData, and after
 * every finished page posts an ActionDispatcher on the container with a 500 ms delay.
 * scheduleFinishCheck ends the screen only when session cookies exist, flushing the cookie store
 * before finishing. Back, from the toolbar icon or the key, walks the WebView history before
 * closing. onDestroy tears the view down and clears the field, so later null-safe calls skip it.
 */
package app.download.ui

import android.content.MutableContextWrapper
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import app.base.BaseActivity
import app.widget.ScrollWebView
import java.lang.ref.SoftReference
import q.p.x.v.u.w.ng.R
import unnamed.ActionDispatcher
import unnamed.InstagramLoginActivityBinding
import unnamed.TabWebChromeClient
import unnamed.VideoCacheHelper
import unnamed.destroyWebView

/**
 * Instagram web log-in page. The page keeps its cookies in the WebView cookie store; after each
 * page load it checks for the session cookies (VideoCacheHelper.getInstagramSessionCookies) and
 * closes once the user is logged in, so link parsing can send them.
 */
class WebPageActivity : BaseActivity() {
    private lateinit var binding: InstagramLoginActivityBinding
    private var webView: ScrollWebView? = null

    override fun initViews() {
        binding = bindContentView(R.layout.xactivity_txyips_lxyogin_ixynstagram) as InstagramLoginActivityBinding
        binding.mBackIv.setOnClickListener(this)
        binding.root.findViewById<View>(R.id.mRefreshIv)?.setOnClickListener(this)
        binding.mTitleTv.text = "Instagram"
        // The view's context is the activity wrapped in a MutableContextWrapper. The -1, -1 layout
        // parameters are MATCH_PARENT in both directions.
        val view = ScrollWebView(MutableContextWrapper(this))
        webView = view
        binding.mContainerFl.addView(view, FrameLayout.LayoutParams(-1, -1))
        // Turns on cookie acceptance for the whole process, plus third-party cookies for this
        // view, so the login page can store its cookies.
        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(view, true)
        val settings = view.settings
        // JavaScript, DOM storage and the database API are enabled. Pages loaded from file URLs
        // get no access to other files or origins.
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        view.webChromeClient = TabWebChromeClient(SoftReference(this), 0)
        view.webViewClient = object : WebViewClient() {
            override fun onPageFinished(v: WebView?, url: String?) {
                super.onPageFinished(v, url)
                // The ActionDispatcher is posted on the container 500 ms after each page finishes
                // rather than run at once, and every finished page posts another one.
                binding.mContainerFl.postDelayed(ActionDispatcher(this@WebPageActivity, 0), 500L)
            }
        }
    }

    override fun initData() {
        webView?.loadUrl(LOGIN_URL)
    }

    /**
     * The bar shows below 100 and hides at 100 or more. For example, 45 shows it and 100 hides it.
     */
    fun updateProgress(progress: Int) {
        binding.mProgressPb.progress = progress
        binding.mProgressPb.visibility = if (progress >= 100) View.GONE else View.VISIBLE
    }

    /** Closes the page once the Instagram session cookies are there (the user has logged in). */
    fun scheduleFinishCheck() {
        // Does nothing once the activity is finishing, so a check still queued after finish()
        // cannot act again.
        if (isFinishing) return
        val cookies = VideoCacheHelper.getInstagramSessionCookies()
        // Null or empty cookies mean the user is not logged in yet, and the page stays open.
        if (cookies != null && cookies.isNotEmpty()) {
            // flush writes the in-memory cookie store to persistent storage before the activity
            // closes.
            CookieManager.getInstance().flush()
            finish()
        }
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        val id = view?.id ?: return
        // A true result from canShowTagged for this id, 1000L and tag ig drops the click.
        if (canShowTagged(id, 1000L, "ig")) return
        if (id == R.id.mBackIv) {
            goBackOrFinish()
        } else if (id == R.id.mRefreshIv) {
            webView?.reload()
        }
    }

    /**
     * Only the back key is consumed. Every other key goes to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrFinish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun goBackOrFinish() {
        val view = webView
        // Closes only when there is no WebView or no page to go back to, so earlier pages of the
        // login flow are revisited first.
        if (view != null && view.canGoBack()) view.goBack() else finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy. The field is nulled so any later webView?. call becomes a
        // no-op.
        destroyWebView(webView)
        webView = null
    }

    companion object {
        const val LOGIN_URL = "https://www.instagram.com/accounts/login/"
    }
}
