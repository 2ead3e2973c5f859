/*
 * Lets the user type or paste a network stream URL and opens it in VideoPlayerActivity. Checks the
 * URL first and passes it to the player through static fields on VideoPlayerActivity, not intent
 * extras. Both the on-screen back icon and the hardware back key go through exitPage, which may
 * set up a one-time native ad scene before finishing. binding is lateinit, so initViews must
 * assign it before loadAd or onClick touch it.
 */
package app.audioplayer

import unnamed.MediaUtils
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import app.base.BaseActivity
import java.lang.ref.SoftReference
import java.net.URL
import q.p.x.v.u.w.ng.R
import unnamed.ActivityHost
import unnamed.ActivityNetStreamBinding
import unnamed.CommonUtils2
import unnamed.DialogTaskRunnable
import unnamed.NativeAdDisplayTask
import unnamed.NativeAdManager
import unnamed.PrefsStore
import unnamed.getClipboardText

class NetStreamActivity: BaseActivity(), ActivityHost {
    lateinit var binding: ActivityNetStreamBinding

    override fun getNavigationBarColorRes(): Int {
        return R.color.bg_gray
    }

    fun exitPage() {
        if (NativeAdManager.canShowNativeAd(13, true, true) && NativeAdManager.isEnabled()
            && !PrefsStore.hasFlag("ivnet")) {
            NativeAdManager.setScene(this, "ivnet")
            PrefsStore.setFlag("ivnet")
        }
        finish()
    }

    override fun loadAd() {
        if (!NativeAdManager.canLoadNative(isHasNetwork = true, ignoreBlockList = true)) return
        if (!NativeAdManager.isNativeEnabled()) return
        // the ad container already holds an ad
        if (binding.mAdFl.childCount > 0) return
        val adContainer = binding.mAdFl
        val task = NativeAdDisplayTask(SoftReference(adContainer), SoftReference(this), 8)
        NativeAdManager.showNative(binding.mAdFl, 52, "nvnet", callback = task)
    }

    fun onViewReady() {
        binding.root.postDelayed(DialogTaskRunnable(this, 0), 200L)
    }

    override fun onPreRegister() {
        loadAd()
    }

    override fun initViews() {
        binding = bindContentView(R.layout.xactivity_nxyet_sxytream) as ActivityNetStreamBinding
        binding.mBackIv.setOnClickListener(this)
        binding.mClearTv.setOnClickListener(this)
        binding.mPasteTv.setOnClickListener(this)
        binding.mPlayBt.setOnClickListener(this)
        registerActionReceiver()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v == null) return
        val id = v.id
        // If this returns true, none of the handlers below run.
        if (isNotShownWithSuffix(id, "net_streams")) return
        if (id == R.id.mBackIv) {
            exitPage()
        }
        if (id == R.id.mClearTv) {
            binding.mInputEt.setText("")
        }
        if (id == R.id.mPasteTv) {
            val content = getClipboardText(this)
            // An empty clipboard shows a toast and leaves the current input untouched.
            if (MediaUtils.isEmpty(content)) {
                showToast(R.string.tips_copy_url_first, true)
                return
            }
            binding.mInputEt.setText(content)
            showToast(R.string.tips_paste_success2, false)
            CommonUtils2.showKeyboard(binding.mInputEt, 200)
            binding.mInputEt.postDelayed(DialogTaskRunnable(this, 1), 0L)
        }
        if (id == R.id.mPlayBt) {
            // Trimming makes whitespace-only input count as empty.
            val url = binding.mInputEt.text.toString().trim()
            if (MediaUtils.isEmpty(url)) {
                showToast(R.string.tips_network_stream_url_empty, true)
                return
            }
            //收起键盘
            binding.mInputEt.clearFocus()
            CommonUtils2.hideKeyboard(binding.mInputEt)
            //简单校验一下是不是合法的url，不合法的url就不跳转了
            try {
                URL(url).host
            } catch (e: Throwable) {
                showToast(R.string.tips_network_stream_url_illegal, true)
                return
            }
            // The URL becomes the title, path stays empty, downloads are off, and the earlier
            // video info and item list are cleared.
            VideoPlayerActivity.pendingVideoInfo = null
            VideoPlayerActivity.pendingStartIndex = 0
            VideoPlayerActivity.pendingSourceKind = "vbb"
            VideoPlayerActivity.pendingTitle = url
            VideoPlayerActivity.pendingPath = ""
            VideoPlayerActivity.pendingIsStream = true
            VideoPlayerActivity.pendingDownloadable = false
            VideoPlayerActivity.pendingItems.clear()
            startActivity(Intent(this, VideoPlayerActivity::class.java))
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPage()
            // Returning true consumes the key, so the default back handling does not also close
            // the page.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initData() {
        onViewReady()
        loadAd()
    }
}
