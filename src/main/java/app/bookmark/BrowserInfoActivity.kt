package app.bookmark

import unnamed.destroyWebView
import android.content.MutableContextWrapper
import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.webkit.WebSettings
import android.widget.FrameLayout
import app.base.BaseActivity
import app.widget.ScrollWebView
import java.lang.ref.SoftReference
import q.p.x.v.u.w.ng.R
import unnamed.BrowserBinding
import unnamed.FallbackWebViewClient
import unnamed.NativeAdManager
import unnamed.NativeBridge
import unnamed.PrefsStore
import unnamed.SafeWebViewClient
import unnamed.TabWebChromeClient

class BrowserInfoActivity : BaseActivity() {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    private lateinit var binding : BrowserBinding

    private var webView: ScrollWebView? = null

    override fun initViews() {
        binding = bindContentView(R.layout.xactivity_bxyrowser_sxyimple)
        try {
            // The WebView is built on a MutableContextWrapper, whose base context can later be
            // swapped.
            webView = ScrollWebView(MutableContextWrapper(this))
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            binding.webContainer.addView(webView, params)
        } catch (e : Throwable) {
            // If creating or attaching the WebView fails, the activity closes and no client,
            // setting or URL is applied.
            finish()
            return
        }

        var needSafe = false
        try {
            // Only Android 9 (API 28) gets SafeWebViewClient; every other level gets
            // FallbackWebViewClient.
            needSafe = Build.VERSION.SDK_INT == Build.VERSION_CODES.P
        } catch (e : Throwable) {
        }
        if (needSafe) {
            // Clients hold the activity through a SoftReference, so they do not keep it strongly
            // reachable.
            webView?.webViewClient = SafeWebViewClient(SoftReference(this))
        } else {
            webView?.webViewClient = FallbackWebViewClient(SoftReference(this))
        }
        webView?.webChromeClient = TabWebChromeClient(SoftReference(this), 1)

        val setting = webView?.settings
        if (setting != null) {
            // 允许混合模式
            setting.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            setting.allowContentAccess = true
            // File access stays on, but file URLs may not read other files or other origins.
            setting.allowFileAccessFromFileURLs = false
            setting.allowUniversalAccessFromFileURLs = false
            setting.allowFileAccess = true

            setting.defaultTextEncodingName = "UTF-8"
            setting.setSupportZoom(true)
            setting.builtInZoomControls = true
            setting.useWideViewPort = true
            setting.loadWithOverviewMode = true
            setting.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            setting.blockNetworkImage = false
            setting.domStorageEnabled = true
            setting.databaseEnabled = true
            setting.displayZoomControls = false
            setting.javaScriptEnabled = true
            setting.cacheMode = WebSettings.LOAD_DEFAULT
            setting.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            setting.savePassword = false
            // These interface names are removed so page script cannot reach them.
            webView?.removeJavascriptInterface("searchBoxJavaBridge_")
            webView?.removeJavascriptInterface("accessibility")
            webView?.removeJavascriptInterface("accessibilityTraversal")
        }
        // 设置Web视图
        webView?.addJavascriptInterface(NativeBridge(), "nativeXanyObj")
        binding.titleView.text = ""
        binding.progressBar.progress = 0
        binding.backButton.setOnClickListener(this)
        // A missing extra yields -1 and a null intent yields DEFAULT_TYPE (0); both fall to else
        // and finish.
        val type = intent?.getIntExtra("extra_type", -1) ?: DEFAULT_TYPE
        when(type) {
            1 -> {
                binding.titleView.setText(R.string.title_privacy)
                webView?.loadUrl("https://site.example/app-privacy")
            }
            2 -> {
                binding.titleView.setText(R.string.title_terms)
                webView?.loadUrl("https://site.example/app-terms")
            }
            3 -> {
                binding.titleView.setText(R.string.title_how_to_download)
                webView?.loadUrl("https://site.example/app-how-to-download/")
            }
            else -> {
                finish()
            }
        }
    }

    override fun initData() {
    }

    override fun onClick(v : View?) {
        super.onClick(v)
        v ?: return
        val id = v.id
        if (canShowTagged(id, 1000, "sss")) {
            return
        }
       if (id == R.id.mBackIv) {
           handleBack()
       }
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyWebView(webView)
    }

    /**
     * Back is always consumed and routed through handleBack.
     */
    override fun onKeyDown(keyCode : Int, event : KeyEvent?) : Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Once finishing, the WebView is released here instead of waiting for onDestroy.
        if (isFinishing) {
            destroyWebView(webView)
        }
    }

    private fun handleBack() {
        val currentWebView = webView
        // Back walks the WebView history first; the activity closes only when no page is left.
        if (currentWebView != null && currentWebView.canGoBack()) {
            currentWebView.goBack()
        } else {
            // The "iguide" flag is set right after the scene is set, so this runs only while that
            // flag is absent.
            if (NativeAdManager.canShowNativeAd(14, true, true)
                && NativeAdManager.isAdEnabled()
                && !PrefsStore.hasFlag("iguide")) {
                NativeAdManager.setScene(this, "iguide")
                PrefsStore.setFlag("iguide")
            }
            finish()
        }
    }

}
