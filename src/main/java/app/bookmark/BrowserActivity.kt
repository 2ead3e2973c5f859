/*
 * Runs an in-app browser screen in which a BrowserTabController renders tabs into the layout's
 * container, the address bar navigates on an editor action, and a floating button hands the active
 * tab's URL to parseUrl. initViews must run first, because it assigns the lateinit binding, builds
 * the controller and ScrollAnimator, fills TabStateStore's soft references and registers a local
 * broadcast receiver. initData then picks the first page. Static state in TabStateStore and
 * BrowserTabController.cachedTabRef is torn down in onPause only when the activity is finishing,
 * and onDestroy repeats the dialog and receiver cleanup. Leaving through the close icon, or
 * through key code 4 with no history, calls releaseViews and persistTabs before finish.
 */
package app.bookmark

import unnamed.MediaUtils
import unnamed.Analytics
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.IntentFilter
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.dialog2.DisclaimerTipsDialog
import app.download.ui.BaseDownloadActivity
import java.lang.ref.SoftReference
import q.p.x.v.u.w.ng.R
import unnamed.ApiRequester
import unnamed.AppUtils
import unnamed.BroadcastActionReceiver
import unnamed.BrowserMenu
import unnamed.BrowserTabController
import unnamed.CallbackHandler
import unnamed.CommonUtils2
import unnamed.InputBinding
import unnamed.NativeAdManager
import unnamed.ParseRequestListener
import unnamed.PopupHolder
import unnamed.PrefsStore
import unnamed.ScrollAnimator
import unnamed.TabDialog
import unnamed.TabStateStore
import unnamed.UrlCallback
import unnamed.WebTabManager

class BrowserActivity : BaseDownloadActivity(),
    TextView.OnEditorActionListener,
    UrlCallback, ParseRequestListener {
    var isDirty: Boolean = false

    /**
     * 主界面绑定对象
     */
    lateinit var binding: InputBinding

    /**
     * Tab列表Dialog
     */
    var tabDialog: TabDialog? = null

    /**
     * 菜单弹框
     */
    var popupMenu: BrowserMenu? = null

    /**
     * 解析提示弹框
     */
    var parseDialog: DisclaimerTipsDialog? = null

    /**
     * TAB标签控制
     */
    var tabController: BrowserTabController? = null

    /**
     * 悬浮Button动画
     */
    @JvmField var parseButtonAnimator: ScrollAnimator? = null

    /**
     * Swaps the floating button's background between a focus drawable and a gray drawable;
     * showProgress also applies the gray one.
     */
    fun setParseButtonFocus(focused: Boolean) {
        if (focused) {
            binding.content.setBackgroundResource(R.drawable.xicon_bxvdrowser_dxvdownload_fxvdloat_fxvdocus)
        } else {
            binding.content.setBackgroundResource(R.drawable.xicon_bxvdrowser_dxvdownload_fxvdloat_gxvdray)
        }
    }

    /**
     * Each failed check returns early. Once the scene is set, the "ibrback" flag is stored, so
     * later calls stop at the hasFlag check for as long as PrefsStore keeps that flag.
     */
    fun showBackRewardPrompt() {
        if (!NativeAdManager.canShowNativeAd(7, true, true)) {
            return
        } else {
            if (!NativeAdManager.isNativeLoaded()) {
                return
            } else {
                if (PrefsStore.hasFlag("ibrback")) {
                    return
                } else {
                    NativeAdManager.setScene(this, "ibrback")
                    PrefsStore.setFlag("ibrback")
                }
            }
        }
    }

    fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
        binding.content.setBackgroundResource(R.drawable.xicon_bxvdrowser_dxvdownload_fxvdloat_gxvdray)
    }

    /**
     * Zeroing the progress as well as hiding the bar makes the next showProgress start from an
     * empty bar.
     */
    fun hideProgress() {
        binding.progressBar.visibility = View.GONE
        binding.progressBar.progress = 0
    }

    override fun initViews() {
        // Every other member reads binding, so none of them may run before this assignment.
        binding = bindContentView(R.layout.xactivity_bxyrowser_uxysing) as InputBinding
        binding.trailingIcon.setOnClickListener(this)
        binding.leadingIcon.setOnClickListener(this)
        binding.layout.setOnClickListener(this)
        binding.inputText.setOnEditorActionListener(this)
        binding.content.setOnClickListener(this)

        // The button is held only through a SoftReference, which is why showTabCount checks
        // targetRef.get() for null before animating.
        val animator = ScrollAnimator()
        animator.isEnabled = true
        this.parseButtonAnimator = animator
        animator.targetRef = SoftReference<View?>(binding.content)

        // The old context reference is cleared before it is replaced, and the application context
        // is stored rather than the activity. The CallbackHandler is created only when absent, so
        // it is reused until a finishing onPause nulls it.
        TabStateStore.contextRef?.clear()
        TabStateStore.contextRef = SoftReference(this.applicationContext)
        if (TabStateStore.callbackHandler == null) {
            TabStateStore.callbackHandler = CallbackHandler()
        }
        TabStateStore.viewRef = SoftReference(this)

        val tabController = BrowserTabController(this, binding.container)
        this.tabController = tabController

        // Clearing and then replacing the static reference leaves only the newest controller
        // reachable from cachedTabRef.
        BrowserTabController.cachedTabRef?.clear()
        BrowserTabController.cachedTabRef = SoftReference<BrowserTabController?>(tabController)

        // The receiver listens for six custom local actions; their handling lives in
        // BroadcastActionReceiver, which is built with the controller.
        val filter = IntentFilter()
        filter.addAction("zx04mcnvasdfqoruhf")
        filter.addAction("zm07cnvjdaskfqowehf")
        filter.addAction("mz06ncvjkahfgure")
        filter.addAction("mn05cvjreiughasf")
        filter.addAction("bt02wqrefdfsvdsfbe")
        filter.addAction("nv03oieqrnviberbnt")

        // The receiver is stored on the controller so that both teardown paths can unregister this
        // exact instance and then null it.
        tabController.scrollState = BroadcastActionReceiver(tabController)
        // This registration is undone in onPause when isFinishing, otherwise in onDestroy.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(tabController.scrollState!!, filter)

        tabController.thumbnailCallback = ApiRequester(tabController, 0)
        this.tabController?.host = this
    }

    override fun initData() {
        super.initData()
        // Start page priority: if the "btey09rne" extra is true and the active tab has a URL, that
        // tab is switched to. Otherwise an empty "zxcv10rgew" extra loads the homepage, and a
        // non-empty one is navigated to. For example, recreate=false with url "" ends in
        // navigate(getHomepage(this)).
        val url = intent.getStringExtra("zxcv10rgew") ?: ""
        val re = ""
        val recreate = intent.getBooleanExtra("btey09rne", false)
        var homeUrl = re
        if (recreate) {
            val currentTab = WebTabManager.getActiveTab()
            if (currentTab != null) {
                val u = currentTab.url
                if (u != null) {
                    homeUrl = u
                }
            }
        }

        if (!MediaUtils.isEmpty(homeUrl)) {
            tabController?.switchTab(homeUrl)
        } else if (MediaUtils.isEmpty(url)) {
            tabController?.navigate(WebTabManager.getHomepage(this))
        } else {
            tabController?.navigate(url)
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v == null) return
        val id = v.id
        // When canShowTagged returns true for this 1000 ms window and the "bw_ua" tag, the click
        // is dropped.
        if (canShowTagged(id, 1000L, "bw_ua")) {
            return
        }

        // The ids are tested with separate ifs, but a view has one id, so at most one branch runs.
        if (id == R.id.mMiniIv) {
            showBackRewardPrompt()
            Analytics.logEvent(600, null)
            WebTabManager.releaseViews()
            WebTabManager.persistTabs()
            finish()
        }

        if (id == R.id.mTabCountLl) {
            // Show the tab list dialog
            Analytics.logEvent(602, null)
            // The keyboard is hidden and focus is cleared before the dialog opens. clearFocus is
            // wrapped so that a failure cannot stop the dialog from showing.
            CommonUtils2.hideKeyboard(binding.inputText)
            try {
                binding.inputText.clearFocus()
            } catch (e: Throwable) {
                // ignore
            }
            // Any existing dialog is dismissed and replaced, so repeated taps leave a single tab
            // dialog.
            AppUtils.dismissBottomSheetSafely(tabDialog)
            tabDialog = null
            tabDialog = TabDialog(this)
            tabDialog?.show()
        }

        if (id == R.id.mMenuIv) {
            // Show the menu popup
            Analytics.logEvent(603, null)
            CommonUtils2.hideKeyboard(binding.inputText)
            try {
                binding.inputText.clearFocus()
            } catch (e: Throwable) {
                // ignore
            }

            // The menu is created lazily once and then reused on later taps.
            if (popupMenu == null) {
                popupMenu = BrowserMenu(this)
                popupMenu?.browser = this
            }

            popupMenu?.let { menu ->
                val anchor = binding.leadingIcon
                // The popup is shown through a PopupHolder posted 100 ms later on the anchor, with
                // the anchor held in a SoftReference.
                val runnable = PopupHolder(menu)
                runnable.payload = SoftReference(anchor)
                anchor.postDelayed(runnable, 100L)
            }
        }

        if (id == R.id.mParseBt) {
            if (checkStoragePermission()) {
                val currentTime = System.currentTimeMillis()

                // savedTime stays 0 when the key is unset or the read throws, so the first tap
                // always shows the disclaimer. For example, with saved 1,000,000 and now
                // 259,300,000, the difference is 258,300,000, which is below the threshold, so
                // parsing runs directly.
                var savedTime: Long = 0
                try {
                    PrefsStore.initPrefs(this)
                    savedTime = PrefsStore.prefs.getLong("fqwefrewm10vpj", 0L)
                } catch (e: Throwable) {
                    // ignore
                }

                // The disclaimer is shown again after three days
                if (currentTime - savedTime >= 259200000) {
                    // Show dialog
                    AppUtils.dismissFragmentSafely(parseDialog)
                    parseDialog = null
                    // The dialog gets empty arguments and this activity as its callback;
                    // onParseRequested is the ParseRequestListener method the activity implements.
                    val bundle = Bundle()
                    val dialog = DisclaimerTipsDialog()
                    dialog.arguments = bundle
                    parseDialog = dialog
                    parseDialog?.callback = this
                    parseDialog?.show(this.supportFragmentManager, DisclaimerTipsDialog::class.java.name)
                } else {
                    parseCurrentPage()
                }
            }
        }
    }

    override fun onParseRequested() {
        // Save timestamp
        PrefsStore.putLong(System.currentTimeMillis(),this, "fqwefrewm10vpj")
        parseCurrentPage()
    }

    /**
     * Passes the URL of the current tab's web view to parseUrl.
     */
    fun parseCurrentPage() {
        if (this.tabController != null) {
            val controller = this.tabController
            // The lookup goes from the controller's tabId to its state, then to the tab record,
            // then to the softly held web view. If the record is missing or the view has been
            // collected, only detach runs and nothing is parsed.
            val state = TabStateStore.get(controller!!.tabId)
            val tabRecord = WebTabManager.findTab(state.tabId)

            val tabRecord2 = if (tabRecord == null) {
                null
            } else {
                tabRecord.webViewRef?.get()
            }

            if (tabRecord2 == null) {
                state.detach()
            } else {
                val webView = tabRecord2
                // The URL is read before detach, and a null URL becomes an empty string.
                val currentUrl: String = webView.getUrl() ?: ""
                state.detach()
                // parseUrl is invoked on the host taken from the state's hostRef, cast to
                // BrowserActivity, and is skipped when that reference is empty.
                val host = state.hostRef.get()
                if (host != null) {
                    (host as BrowserActivity).parseUrl(currentUrl)
                }
            }
        }
    }

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Other action ids return false so default handling applies. An empty trimmed input still
        // returns true, which consumes the action without navigating.
        if (actionId != 2) return false
        Analytics.logEvent(601, null)
        val url = binding.inputText.text.toString().trim()

        if (!MediaUtils.isEmpty(url)) {
            CommonUtils2.hideKeyboard(binding.inputText)

            try {
                binding.inputText.clearFocus()
            } catch (e: Throwable) {
                // ignore
            }

            // Navigate to URL
            tabController?.navigate(url)
        }
        return true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Key codes other than 4 go to the default handling.
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, event)
        }
        val tabController = tabController
        // A missing controller or web view counts as "cannot go back", so the activity leaves
        // exactly as the close icon does. Otherwise the web view steps back in its history, and
        // both paths consume the key.
        if (tabController == null || tabController.webView?.canGoBack() != true) {
            showBackRewardPrompt()
            WebTabManager.releaseViews()
            WebTabManager.persistTabs()
            finish()
            return true
        } else {
            if (this.tabController == null) {
                return true
            } else {
                this.tabController!!.webView?.goBack()
                return true
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Full teardown happens only when finishing; an ordinary pause only reaches persistTabs at
        // the end.
        if (isFinishing) {
            popupMenu?.dismiss()
            popupMenu = null
            AppUtils.dismissBottomSheetSafely(tabDialog)
            this.tabDialog = null
            AppUtils.dismissFragmentSafely(parseDialog)
            parseDialog = null
            if (tabController != null) {
                // Pending pagerState callbacks are removed from the container before the field is
                // nulled.
                tabController!!.container.removeCallbacks(tabController!!.pagerState)
                tabController!!.pagerState = null
                // The thumbnail callback's view is cleared before release.
                tabController!!.thumbnailCallback?.let {
                    it.view = null
                    it.release()
                }
                val s = tabController!!.scrollState
                if (s != null) {
                    // Unregistering goes through the controller's activity, and nulling
                    // scrollState afterwards makes onDestroy skip a second unregister.
                    LocalBroadcastManager.getInstance(tabController!!.activity)
                        .unregisterReceiver(s)
                    tabController!!.scrollState = null
                }
                tabController!!.thumbnailCallback = null
                BrowserTabController.cachedTabRef?.clear()
                BrowserTabController.cachedTabRef = null
            }
            WebTabManager.releaseViews()
            // The shared map is cleared while holding TabStateStore.lock.
            synchronized(TabStateStore.lock) {
                for (state in TabStateStore.map.keys) {
                    val tabState = TabStateStore.map[state]
                }
                TabStateStore.map.clear()
            }
            TabStateStore.contextRef?.clear()
            // The handler list is emptied before the handler itself is dropped.
            TabStateStore.callbackHandler?.handlers?.clear()
            TabStateStore.contextRef = null
            TabStateStore.callbackHandler = null
            parseButtonAnimator?.release()
        }
        // Runs on every pause, finishing or not.
        WebTabManager.persistTabs()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clean up resources
        popupMenu?.dismiss()
        popupMenu = null

        AppUtils.dismissBottomSheetSafely(tabDialog)
        tabDialog = null

        AppUtils.dismissFragmentSafely(parseDialog)
        parseDialog = null

        // Runs only if scrollState is still set, which is the case when onPause did not tear it
        // down.
        tabController?.scrollState?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
            tabController?.scrollState = null
        }

        parseButtonAnimator?.release()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Tabs are saved on every window focus gain or loss.
        WebTabManager.persistTabs()
    }

    /**
     * 设置地址栏文本
     */
    fun setAddressText(url: String) {
        binding.inputText.setText(url)
        binding.inputText.clearFocus()
    }

    /**
     * 设置标签页数量显示
     */
    fun showTabCount(count: Int) {
        binding.titleText.setText(count.toString())
        // Without an animator only the count text is updated.
        val animator = parseButtonAnimator ?: return

        // Pending in and out animations are cancelled and cleared and the flags reset, so the new
        // pop-in does not compete with them.
        animator.inAnimator?.cancel()
        animator.outAnimator?.cancel()
        animator.inAnimator = null
        animator.outAnimator = null
        animator.isRunning = false
        animator.isEnabled = true

        val target = animator.targetRef?.get()
        if (target != null) {
            // The button scales X and Y together from 0 to 1 over 10 ms, once.
            val scaleX = ObjectAnimator.ofFloat(target, "scaleX", 0.0f, 1.0f)
            scaleX.duration = 10L
            scaleX.repeatCount = 0
            val scaleY = ObjectAnimator.ofFloat(target, "scaleY", 0.0f, 1.0f)
            scaleY.duration = 10L
            scaleY.repeatCount = 0

            val animatorSet = AnimatorSet()
            animator.currentSet = animatorSet
            val temp = animatorSet.play(scaleX)
            temp?.with(scaleY)
            animatorSet.start()
        }
    }
}
