package app.video

import unnamed.Analytics
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import java.lang.ref.SoftReference
import q.p.x.v.u.w.ng.R
import unnamed.ActivityHost
import unnamed.ActivityResultBinding
import unnamed.NativeAdDisplayTask
import unnamed.NativeAdManager
import unnamed.TextUtil

/**
 * Converter result activity.
 */
class VideoConvertResultActivity : BaseActivity(), ActivityHost {
    lateinit var binding: ActivityResultBinding
    var isSuccess = false
    var savedPath = ""
    // 10 is the plain video converter, 11 is video-to-audio
    var convertType = 10

    override fun getNavigationBarColorRes(): Int = R.color.bg_gray

    override fun initViews() {
        binding = bindContentView(R.layout.xactivity_vxyideo_cxyonvert_rxyesult) as ActivityResultBinding
        // Missing extras fall back to a failed result, an empty path and the plain converter type,
        // so a bare launch shows the error state.
        isSuccess = intent?.getBooleanExtra("extra_flag", false) ?: false
        savedPath = intent?.getStringExtra("extra_path") ?: ""
        convertType = intent?.getIntExtra("extra_type", 10) ?: 10

        if (convertType == 11) {
            binding.mTitleTv.setText(R.string.title_video_to_audio)
        } else {
            binding.mTitleTv.setText(R.string.title_video_converter)
        }

        if (isSuccess) {
            binding.mResultIv.setImageResource(R.drawable.xicon_txvdask_rxvdesult_sxvduccess)
            binding.mResultTv.setText(R.string.title_video_convert_success)
            binding.mResultTv.setTextColor(ContextCompat.getColor(this, R.color.text_green))
            // The saved path is shown only on success; on failure the path row is hidden.
            binding.mPathTv.setText(TextUtil.concatTwo("Saved path: ", savedPath))
            binding.mPathTv.setVisibility(View.VISIBLE)
        } else {
            binding.mResultIv.setImageResource(R.drawable.xicon_txvdask_rxvdesult_exvdrror)
            binding.mResultTv.setText(R.string.title_video_convert_failed)
            binding.mResultTv.setTextColor(ContextCompat.getColor(this, R.color.text_red))
            binding.mPathTv.setVisibility(View.GONE)
        }

        binding.mBackIv.setOnClickListener(this)
        binding.mConfirmBt.setOnClickListener(this)
        registerActionReceiver()
    }

    override fun initData() {
        // Both events are logged only for video-to-audio; the plain converter logs neither.
        if (convertType == 11) {
            Analytics.logEvent(7108, null)
        }
        if (convertType == 11) {
            Analytics.logEvent(7103, null)
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v == null) return
        val id = v.id
        // Clicks rejected by isOperationInProgress under the "vc" key are dropped before any
        // navigation.
        if (isOperationInProgress(id, "vc")) return
        if (id == R.id.mBackIv || id == R.id.mConfirmBt) {
            returnToMain()
        }
    }

    override fun onPreRegister() {
        loadAd()
    }

    override fun onResumeHook() {
        loadAd()
    }


    override fun loadAd() {
        // Called from both onPreRegister and onResumeHook, so it can run several times; each check
        // below just returns without showing anything.
        if (!NativeAdManager.canShowNativeAd(0, false, false, 1)) return
        if (!NativeAdManager.isNativeLoaded()) return
        // An ad is already shown in the container
        if (binding.mAdFl.childCount > 0) return
        val task = NativeAdDisplayTask(SoftReference(binding.mAdFl), SoftReference(this), 8)
        // The ad id follows the converter type: "nvtoa3" for video-to-audio, "nvconvert3"
        // otherwise.
        val adId = if (convertType == 11) "nvtoa3" else "nvconvert3"
        NativeAdManager.showNativeAd(binding.mAdFl, 52, adId, null, 0, 0, task, 56)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back behaves like the back and confirm buttons, going to the main screen instead of only
        // finishing this page.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnToMain()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
