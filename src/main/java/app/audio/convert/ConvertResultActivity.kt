/*
 * Shows the outcome of an audio conversion. It reads a success flag and a saved path from the
 * launching intent, then sets the icon, title, title colour and path line to match. The confirm
 * and back buttons and the hardware back key all lead to returnToMain. loadAd places a native ad
 * into adLayout from both onResumeHook and onPreRegister, and it adds the ad only once. initData
 * logs one analytics event.
 */
package app.audio.convert

import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import java.lang.ref.SoftReference
import q.p.x.v.u.w.ng.R
import app.base.BaseActivity
import unnamed.ActivityHost
import unnamed.ActivityResultBinding
import unnamed.Analytics
import unnamed.NativeAdDisplayTask
import unnamed.NativeAdManager

class ConvertResultActivity : BaseActivity(), ActivityHost {

    private var success = false
    private var savedPath: String = ""
    private lateinit var binding: ActivityResultBinding

    override fun getNavigationBarColorRes(): Int {
        return R.color.bg_gray
    }

    override fun loadAd() {
        if (!NativeAdManager.canShowNativeAdLimited(0, false, false)) {
            return
        }
        if (!NativeAdManager.isNativeLoaded()) {
            return
        }
        // The child-count check stops repeated calls from onResumeHook and onPreRegister from
        // adding a second ad view to the same container.
        if (binding.adLayout.childCount > 0) {
            return
        }
        NativeAdManager.showNativeAd(
            binding.adLayout,
            52,
            "naconvert3",
            callback = NativeAdDisplayTask(
                SoftReference(binding.adLayout), SoftReference(this), 8
            )
        )
    }

    override fun onResumeHook() {
        loadAd()
    }

    override fun onPreRegister() {
        loadAd()
    }

    override fun initViews() {
        binding =
            bindContentView(R.layout.xactivity_vxyideo_cxyonvert_rxyesult) as ActivityResultBinding

        // 解析
        success = intent?.getBooleanExtra("extra_flag", false) ?: false
        // Missing extras fall back to false and an empty path, so a launch without extras shows
        // the failure layout, and the empty path is never displayed.
        savedPath = intent?.getStringExtra("extra_path") ?: ""

        binding.toolbarTitle.setText(R.string.title_audio_converter)
        // The flag picks the whole layout. On success the path line reads, for example, "Saved
        // path: /music/a.mp3". On failure the path line is set to GONE, so it takes no space.
        if (success) {
            binding.imageView.setImageResource(R.drawable.xicon_txvdask_rxvdesult_sxvduccess)
            binding.titleTextView.setText(R.string.title_video_convert_success)
            binding.titleTextView.setTextColor(ContextCompat.getColor(this, R.color.text_green))
            binding.pathTextView.text = "Saved path: $savedPath"
            binding.pathTextView.visibility = View.VISIBLE
        } else {
            binding.imageView.setImageResource(R.drawable.xicon_txvdask_rxvdesult_exvdrror)
            binding.titleTextView.setText(R.string.title_video_convert_failed)
            binding.titleTextView.setTextColor(ContextCompat.getColor(this, R.color.text_red))
            binding.pathTextView.visibility = View.GONE
        }
        binding.confirmButton.setOnClickListener(this)
        binding.backButton.setOnClickListener(this)

        registerActionReceiver()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v == null) return
        // A click for which isNotShownWithSuffix returns true, given this id and the "acr" suffix,
        // is dropped before the dispatch below.
        if (isNotShownWithSuffix(v.id, "acr")) {
            return
        }
        when (v.id) {
            R.id.mBackIv, R.id.mConfirmBt -> returnToMain()
            else -> {
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes back, so the default back handling does not run and returnToMain
        // decides where the user goes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnToMain()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initData() {
        Analytics.logEvent(7203, null)
    }
}
