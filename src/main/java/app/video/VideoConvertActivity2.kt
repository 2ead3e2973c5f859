package app.video

import android.content.Intent
import android.view.KeyEvent
import app.base.BaseActivity
import com.arthenica.ffmpegkit.FFmpegKitConfig
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.SoftReference
import q.p.x.v.u.w.ng.R
import unnamed.AbstractEncoder
import unnamed.ActivityConvertBinding
import unnamed.ActivityHost
import unnamed.ApiRequester
import unnamed.AppUtils
import unnamed.AudioResultMapper
import unnamed.ColorProvider
import unnamed.ConvertConsumer
import unnamed.MainScheduler
import unnamed.MediaConverter
import unnamed.MediaUtils
import unnamed.MultiTypeCallback
import unnamed.NativeAdDisplayTask
import unnamed.NativeAdManager
import unnamed.ProgressHandler
import unnamed.RxObservable
import unnamed.RxSchedulers
import unnamed.SheetListener
import unnamed.SimpleBottomSheetDialog
import unnamed.VideoInfo

/**
 * Progress screen for a single conversion; convertType 11 is video-to-audio and any other value is
 * the general video converter.
 */
class VideoConvertActivity2 : BaseActivity(), ColorProvider, ActivityHost, SheetListener {
    lateinit var binding: ActivityConvertBinding
    var videoPath = ""
    var outputFormat = ""
    var exitDialog: SimpleBottomSheetDialog? = null
    var uiHandler: ProgressHandler? = null
    var convertTask: ApiRequester? = null
    var convertType: Int = 10

    companion object {
        const val STATE_INIT = 0
    }

    override fun getNavigationBarColorRes(): Int = R.color.bg_gray

    override fun onVideoPicked(path: String) {
        openResult(path, true)
    }

    /**
     * Opens the result screen and closes this one. A failure arrives as an empty path with result
     * false.
     */
    fun openResult(path: String, result: Boolean) {
        val canShowNativeAd: Boolean = NativeAdManager.canShowNativeAd(-1, checkBanner = false, checkSplash = false)
        if (canShowNativeAd && NativeAdManager.isNativeReady()) {
            if (convertType == 11) {
                NativeAdManager.setScene(this, "ivtoa2")
            } else {
                NativeAdManager.setScene(this, "ivconvert2")
            }
        }
        // 关闭退出弹窗
        AppUtils.dismissBottomSheetSafely(exitDialog)
        exitDialog = null
        binding.lottieView?.let {
            try {
                it.cancelAnimation()
            } catch (_: Throwable) {
            }
        }
        // 去结果页
        startActivity(Intent(this, VideoConvertResultActivity::class.java).apply {
            putExtra("extra_flag", result)
            putExtra("extra_path", path)
            putExtra("extra_type", convertType)
        })
        // Finishing here keeps Back on the result screen from returning to this progress screen.
        finish()
    }

    override fun loadAd() {
        //1、判断是否能请求广告
        if (!NativeAdManager.canShowAd(
                checkInternet = true,
                checkBanner = true
            )
        ) {
            return
        }
        //2、判断有广告缓存
        if (!NativeAdManager.isNativeLoaded()) {
            return
        }
        //3、判断容器中有广告
        if (binding.adContainer.childCount > 0) {
            // loadAd runs from both onResumeHook and onPreRegister, so a container that already
            // holds an ad ends it here instead of stacking a second one.
            return
        }
        //4、真实显示
        val displayTask = NativeAdDisplayTask(
            SoftReference(binding.adContainer),
            SoftReference(this),
            8
        )
        // Ad scene names follow the same 11-versus-other split as the titles.
        val scene = if (convertType == 11) "nvtoa2" else "nvconvert2"
        NativeAdManager.showNativeAd(
            adContainer = binding.adContainer,
            mediaLayoutId = 7,
            scene = scene,
            onAdDisplayed = displayTask
        )
    }

    override fun onResumeHook() {
        loadAd()
    }

    override fun onPreRegister() {
        loadAd()
    }

    override fun initViews() {
        binding = bindContentView(R.layout.xactivity_vxyideo_cxyonvert_dxyoing)
        videoPath = intent?.getStringExtra("extra_path") ?: ""
        outputFormat = intent?.getStringExtra("extra_format") ?: ""
        // Defaults to 10 when the extra is absent.
        convertType = intent?.getIntExtra("extra_type", 10) ?: 10
        // Path and format must both be non-empty. Otherwise the screen closes before the receiver
        // is registered.
        if (MediaUtils.isEmpty(videoPath) || MediaUtils.isEmpty(outputFormat)) {
            showToast(R.string.tips_video_convert_data_error, true)
            finish()
        } else {
            if (convertType == 11) {
                binding.titleView.setText(R.string.title_video_to_audio)
                binding.descView.setText(R.string.des_video_to_audio_tips)
            } else {
                binding.titleView.setText(R.string.title_video_converter)
                binding.descView.setText(R.string.des_video_convert_tips)
            }
            registerActionReceiver()
        }
    }

    override fun exitConvert() {
        // Order matters: stop the task, then FFmpeg, then clear the config field, and only then
        // leave.
        convertTask?.cancel()
        AbstractEncoder.cancelFFmpeg()
        FFmpegKitConfig.enableStatisticsCallback(null)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUtils.dismissBottomSheetSafely(exitDialog)
        exitDialog = null
        convertTask?.cancel()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitDialog?.isShowing == true) {
                AppUtils.dismissBottomSheetSafely(exitDialog)
                exitDialog = null
            } else {
                // Any earlier sheet is dismissed first, so at most one exit dialog exists.
                AppUtils.dismissBottomSheetSafely(exitDialog)
                exitDialog = null
                exitDialog = SimpleBottomSheetDialog(this)
                exitDialog?.setSheetListener(this)
                exitDialog?.setCancelable(true)
                exitDialog?.setCanceledOnTouchOutside(true)
                exitDialog?.show()
            }
            // Back is always consumed here; it only toggles the exit dialog.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        binding.lottieView?.let {
            try {
                it.cancelAnimation()
            } catch (_: Throwable) {
            }
        }
        // Cancels as soon as the activity is finishing rather than waiting for onDestroy, which
        // cancels again.
        if (isFinishing) {
            // 清理弹窗
            AppUtils.dismissBottomSheetSafely(exitDialog)
            exitDialog = null
            convertTask?.cancel()
        }
    }

    override fun onResume() {
        super.onResume()
        binding.lottieView?.let {
            try {
                it.playAnimation()
            } catch (_: Throwable) { }
        }
    }

    override fun onSubscribeError(throwable: Throwable) {}

    override fun onConvertFailed(throwable: Throwable) {
        openResult("", false)
    }

    override fun initData() {
        // Created once and reused; the converter only gets a SoftReference to it.
        if (uiHandler == null) {
            uiHandler = ProgressHandler(SoftReference(this), mainLooper, 0)
        }
        // This requester is also convertTask, the object that exitConvert, onPause and onDestroy
        // cancel.
        val requester = ApiRequester(this, 11)
        convertTask = requester
        // Type 11 uses converter mode 2 with consumer codes 4 and 5. Other types use mode 1 with
        // codes 2 and 3.
        if (convertType == 11) {
            val disposable: Disposable = RxObservable.create(
                MediaConverter(
                    videoPath,
                    MediaUtils.toLowerCaseSafe(outputFormat),
                    SoftReference(uiHandler),
                    2
                )
            )
                .map(AudioResultMapper.KIND_0)
                .observeOn(MainScheduler.mainThread())
                .subscribeOn(RxSchedulers.computationScheduler)
                .subscribe(ConvertConsumer(requester, 4), ConvertConsumer(requester, 5))
            // The subscription is handed to the same requester that later gets cancelled.
            requester.addDisposable(disposable)
        } else {
            val disposable: Disposable = RxObservable.create(
                MediaConverter(
                    videoPath,
                    MediaUtils.toLowerCaseSafe(outputFormat),
                    SoftReference(uiHandler),
                    1
                )
            )
                .map(MultiTypeCallback.TYPE_29)
                .observeOn(MainScheduler.mainThread())
                .subscribeOn(RxSchedulers.computationScheduler)
                .subscribe(ConvertConsumer(requester, 2), ConvertConsumer(requester, 3))
            requester.addDisposable(disposable)
        }
    }

    override fun onDataUpdate(data: VideoInfo) {
    }
}
