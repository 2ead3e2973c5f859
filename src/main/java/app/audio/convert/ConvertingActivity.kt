package app.audio.convert

import unnamed.MediaUtils
import android.content.Intent
import android.view.KeyEvent
import com.arthenica.ffmpegkit.FFmpegKitConfig
import java.lang.ref.SoftReference
import q.p.x.v.u.w.ng.R
import unnamed.ActivityConvertBinding
import unnamed.ActivityHost
import unnamed.AppUtils
import unnamed.CallbackConsumer
import unnamed.ConvertCallback
import unnamed.AbstractEncoder
import unnamed.MainScheduler
import unnamed.MediaConverter
import unnamed.MultiTypeCallback
import unnamed.NativeAdDisplayTask
import unnamed.NativeAdManager
import unnamed.OnDataLoadListener
import unnamed.ProgressHandler
import unnamed.RxObservable
import unnamed.RxSchedulers
import unnamed.RxTaskHolder
import unnamed.SimpleBottomSheetDialog
import unnamed.VideoInfo4
import app.base.BaseActivity

class ConvertingActivity : BaseActivity(), OnDataLoadListener, ActivityHost, ConvertCallback {

    private var disposable: RxTaskHolder? = null //rx资源回收管理
    private var dialog: SimpleBottomSheetDialog? = null //弹窗
    private lateinit var binding: ActivityConvertBinding //绑定
    private var path = "" //文件目录
    private var format = "" //目标格式

    override fun getNavigationBarColorRes(): Int {
        return R.color.bg_gray
    }

    override fun onDataReceived(data: VideoInfo4) {
        //empty
    }

    override fun onError(e: Throwable) {
        //empty
    }


    override fun onResumeHook() {
        loadAd()
    }

    override fun onPreRegister() {
        loadAd()
    }

    override fun initViews() {
        binding =
            bindContentView(R.layout.xactivity_vxyideo_cxyonvert_dxyoing) as ActivityConvertBinding

        // 解析
        path = intent?.getStringExtra("extra_path") ?: ""
        format = intent?.getStringExtra("extra_format") ?: ""
        // Both extras are required. If either is missing or empty, the screen shows an error toast
        // and closes instead of converting.
        if (!MediaUtils.isEmpty(path) && !MediaUtils.isEmpty(format)) {
            binding.titleView.setText(R.string.title_audio_converter)
            binding.descView.setText(R.string.des_audio_convert_tips)
            registerActionReceiver()
        } else {
            showToast(R.string.tips_audio_convert_data_error, true)
            finish()
        }
    }

    override fun onPathReady(path: String) {
        openResult(path, true)
    }

    override fun onConvertError(error: Throwable) {
        // Failure passes an empty path. The result screen hides the path when the flag is false.
        openResult("", false)
    }

    /**
     * 界面跳转
     */
    private fun openResult(path: String, success: Boolean) {

        //广告
        if (NativeAdManager.canShowNativeAd(-1, false, false) && NativeAdManager.isNativeAdShowable()) {
            NativeAdManager.setScene(this, "iaconvert2")
        }

        // The sheet is dismissed before finishing so its window is not left attached to a closed
        // activity.
        AppUtils.dismissBottomSheet(dialog)
        dialog = null
        try {
            binding.lottieView?.pauseAnimation()
        } catch (e: Throwable) {
            // animation errors are ignored
        }
        val intent = Intent(this, ConvertResultActivity::class.java)
        intent.putExtra("extra_flag", success)
        intent.putExtra("extra_path", path)
        startActivity(intent)
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back never leaves the screen directly. The first press opens a bottom sheet that
            // reports to this activity, and a press while it is showing only dismisses it.
            if (dialog?.isShowing == true) {
                AppUtils.dismissBottomSheet(dialog)
                dialog = null
            } else {
                AppUtils.dismissBottomSheet(dialog)
                dialog = null
                dialog = SimpleBottomSheetDialog(this)
                dialog?.listener = this
                dialog?.setCancelable(true)
                dialog?.setCanceledOnTouchOutside(true)
                dialog?.show()
            }
            // Back is consumed in both branches, so the default finish never runs.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        try {
            binding.lottieView?.pauseAnimation()
        } catch (e: Throwable) {
            // animation errors are ignored
        }
        // The subscription is cleared only when finishing, so a merely paused screen keeps
        // converting.
        if (isFinishing) {
            disposable?.clear()
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            binding.lottieView?.resumeAnimation()
        } catch (e: Throwable) {
            // animation errors are ignored
        }
    }

    override fun initData() {

        val handler = ProgressHandler(SoftReference(this), mainLooper, 1)

        // 转码
        val holder = RxTaskHolder(this, 8)
        disposable = holder
        // The conversion runs on the computation scheduler and its results are delivered on the
        // main thread. The first consumer takes each emitted value and the second takes the error.
        val subscription = RxObservable.create(MediaConverter(path, format, SoftReference(handler), 0))
            .map(MultiTypeCallback.TYPE_24)
            .observeOn(MainScheduler.mainThread())
            .subscribeOn(RxSchedulers.computationScheduler)
            .subscribe(
                CallbackConsumer(holder, 0),
                CallbackConsumer(holder, 1)
            )
        // Adding the subscription to the holder lets onCancel, onPause and onDestroy dispose it
        // through disposable.
        holder.add(subscription)
    }

    override fun loadAd() {
        if (!NativeAdManager.canShowNativeAdLimited(fixedDelayMs = 0, true, true)) {
            return
        }
        if (!NativeAdManager.isNativeLoaded()) {
            return
        }
        // loadAd runs from both onResumeHook and onPreRegister. An ad already in the layout stops
        // a second one from being added.
        if (binding.adLayout.childCount > 0) {
            return
        }
        NativeAdManager.showNativeAd(
            binding.adLayout,
            7,
            "naconvert2",
            callback = NativeAdDisplayTask(
                SoftReference(binding.adLayout), SoftReference(this), 8
            )
        )
    }

    /**
     * Cancelling stops result delivery, stops the FFmpeg job and closes the screen without opening
     * the result page.
     */
    override fun onCancel() {
        disposable?.clear()
        AbstractEncoder.cancelFFmpeg()
        FFmpegKitConfig.enableStatisticsCallback(null)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.clear()
    }

    companion object {
        const val NO_FLAG = 0
    }
}
