package app.download.ui

import unnamed.extractOrigin
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.base.BasePermissionActivity
import app.error.AuthenticationException
import app.error.LimitExceededException
import app.error.StateException
import app.error.TransportException
import q.p.x.v.u.w.ng.R
import unnamed.Analytics
import unnamed.AppUtils
import unnamed.CompletionListener
import unnamed.DownloadPresenter
import unnamed.ErrorListener
import unnamed.MediaItem6
import unnamed.MediaPickerBottomSheet
import unnamed.MediaResult
import unnamed.MediaUtils
import unnamed.MultiTypeCallback
import unnamed.NativeAdManager
import unnamed.OptionDialog
import unnamed.ParseFailedBottomSheet
import unnamed.ResultNavigator
import unnamed.SelectionCallback
import unnamed.ShapeData
import unnamed.TaskAddedRunnable
import unnamed.TipsDialog
import unnamed.VideoCacheHelper

/**
 * Abstract inheritance class for download operation interface.
 */
abstract class BaseDownloadActivity : BasePermissionActivity(), ErrorListener,
    SelectionCallback, CompletionListener {

    private var downloadInfo: MediaResult? = null // resource data from parsing
    private var infoDialog: MediaPickerBottomSheet? = null // dialog to show resources
    private var presenter: DownloadPresenter? = null
    private var bottomSheetDialog: ParseFailedBottomSheet? = null // popup for failure reasons
    private var tipsDialog: TipsDialog? = null // hints for failure reasons
    private var optionDialog: OptionDialog? = null // the option of for operation

    /**
     * Presenter calls use ?., so they do nothing until this has run and again after release.
     */
    override fun initData() {
        // attach presenter to view
        presenter = DownloadPresenter(this, 4)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUtils.dismissBottomSheetSafely(infoDialog)
        infoDialog = null
        AppUtils.dismissBottomSheetSafely(bottomSheetDialog)
        bottomSheetDialog = null
        dismissOptionDialog()
        dismissTipsDialog()
        // The presenter is released before its view is cleared, then dropped.
        presenter?.release()
        presenter?.view = null
        presenter = null
    }

    override fun onPause() {
        super.onPause()
        // Cleanup runs early when finishing and again in onDestroy; the nulled fields make the
        // second pass do nothing.
        if (isFinishing) {
            AppUtils.dismissBottomSheetSafely(infoDialog)
            infoDialog = null
            AppUtils.dismissBottomSheetSafely(bottomSheetDialog)
            bottomSheetDialog = null
            dismissOptionDialog()
            dismissTipsDialog()
            presenter?.release()
            presenter?.view = null
            presenter = null
        }
    }

    /**
     * The presenter is released here but stays attached, so it can still be used afterwards.
     */
    override fun onDialogDismissed() {
        presenter?.release()
    }

    // View Interface
    // ===========================================================================================

    override fun onParseError(url: String, e: Throwable) {
        // An empty origin is logged as "EMPTY" rather than an empty value.
        val ra: String = extractOrigin(url)
        val scene: String = if (MediaUtils.isEmpty(ra)) "EMPTY" else ra

        val bundle = Bundle()
        bundle.putString("scene", scene)
        Analytics.logEvent(11, bundle)

        // Closes the progress dialog opened by parseUrl.
        releaseMessageDialog()

        // State and transport errors also clear cookies; a limit error shows the same tips dialog
        // but keeps cookies.
        if (e is StateException || e is TransportException) {
            dismissTipsDialog()

            tipsDialog = TipsDialog(this, false)
            tipsDialog!!.listener = this
            tipsDialog!!.show()

            MediaUtils.clearInstagramCookies(this)
            MediaUtils.clearExpiredCookies(this)
        } else if (e is LimitExceededException) {
            dismissTipsDialog()

            tipsDialog = TipsDialog(this, false)
            tipsDialog!!.listener = this
            tipsDialog!!.show()
        } else if (e is AuthenticationException) {
            showBottomSheet(true)
        } else {
            showBottomSheet(false)
        }
    }

    override fun showDownloadInfo(info: MediaResult) {
        val bundle = Bundle()
        val lg: String? = info.scene
        bundle.putString("scene", if (null == lg) "" else lg)
        Analytics.logEvent(10, bundle)

        info.title
        info.source

        info.duration
        info.flags
        for (`object` in info.data) {
            `object`.toString()
        }

        // Missing groups become empty lists, so the loops below never see null.
        var mediaGroups = info.videoGroups
        if (null == mediaGroups) mediaGroups = ArrayList()
        val size = mediaGroups.size
        for (i in 0 until size) {
            for (`object` in mediaGroups[i]) {
                `object`.toString()
            }
        }
        for (`object` in info.thumbs) {
            `object`.toString()
        }
        var imageGroups = info.imageGroups
        if (null == imageGroups) imageGroups = ArrayList()
        run {
            val size = imageGroups.size
            for (i in 0 until size) {
                for (`object` in imageGroups[i]) {
                    `object`.toString()
                }
            }
        }
        var audioGroups = info.audioGroups
        if (null == audioGroups) audioGroups = ArrayList()
        run {
            val size = audioGroups.size
            for (i in 0 until size) {
                for (`object` in audioGroups[i]) {
                    `object`.toString()
                }
            }
        }

        // Kept for onMediaSelected, which needs the parsed result.
        downloadInfo = info
        releaseMessageDialog()

        // Skips the picker and queues the first item of each non-empty group. For example, video
        // groups [[a, b], [], [c]] queue [a, c].
        if (info.scene == "instagram") {
            // only the first item of each group is downloaded
            val videos = ArrayList<MediaItem6>()
            val images = ArrayList<MediaItem6>()
            val audios = ArrayList<MediaItem6>()
            for (medias in mediaGroups) {
                if (medias.isNotEmpty()) videos.add(medias[0])
            }
            for (medias in imageGroups) {
                if (medias.isNotEmpty()) images.add(medias[0])
            }
            for (medias in audioGroups) {
                if (medias.isNotEmpty()) audios.add(medias[0])
            }
            presenter?.loadMediaBundle(this, info, videos, images, audios)
        } else {
            AppUtils.dismissBottomSheetSafely(infoDialog)
            infoDialog = null
            infoDialog = MediaPickerBottomSheet(this)
            infoDialog!!.mediaGroup = info
            infoDialog!!.selectionCallback = this
            infoDialog!!.show()
        }
    }

    override fun onMediaSelected(
        videos: ArrayList<MediaItem6>,
        images: ArrayList<MediaItem6>,
        audios: ArrayList<MediaItem6>
    ) {
        videos.size
        images.size
        audios.size
        // An empty selection, or a missing result or presenter, returns before the progress dialog
        // appears.
        if (videos.isEmpty() && images.isEmpty() && audios.isEmpty()) return
        if (null == downloadInfo) return
        if (null == presenter) return
        showMessageDialog(false)
        presenter?.loadMediaBundle(this, downloadInfo!!, videos, images, audios)
    }

    override fun onInitFailed(e: Throwable, state: Int) {
        releaseMessageDialog()
        showToast(R.string.tips_download_task_init_failed, true)
        MultiTypeCallback.showDialogThenRun(this, ResultNavigator(this, state, 2))
    }

    override fun onTaskAdded(deal: ShapeData) {
        deal.toString()
        releaseMessageDialog()

        val intent = Intent()
        intent.action = "fv01ieorngqerinfverq"
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)

        val addedAll: Int = deal.totalCount
        val addedSome: Int = deal.successCount
        val failAll: Int = deal.failedCount
        // Checked first, so a result with total 0, success 0 and failed 0 counts as all added.
        if (addedAll == addedSome) {
            // all added
            showToast(R.string.tips_task_added, false)
            MultiTypeCallback.showDialogThenRun(this, ResultNavigator(this, addedSome, 0))
        } else if (addedAll == failAll) {
            // all failed
            showToast(R.string.tips_task_added_all_failed, false)
            MultiTypeCallback.showDialogThenRun(this, ResultNavigator(this, failAll, 1))
        } else {
            // some failed
            val msg: String =
                getString(R.string.tips_task_added_some_failed, addedSome, failAll)
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
            MultiTypeCallback.showDialogThenRun(this, TaskAddedRunnable(this, addedSome, failAll))
        }
    }

    override fun onComplete() {
        // Without session cookies the web page opens; otherwise the option dialog is shown.
        val cookies: Map<String, String>? = VideoCacheHelper.getInstagramSessionCookies()
        if (null == cookies || cookies.isEmpty()) {
            startActivity(Intent(this, WebPageActivity::class.java))
        } else {
            dismissOptionDialog()
            optionDialog = OptionDialog(this).apply {
                setCancelable(true)
                setCanceledOnTouchOutside(true)
                show()
            }
        }
    }

    // ===========================================================================================

    fun parseUrl(url: String) {
        // The progress dialog is shown before loading and is closed by the error or result
        // callback.
        showMessageDialog(true)
        presenter?.loadUrl(url)
    }

    fun checkDownloadPermission() {
        // The scene is set only when a native ad may be shown and one is already loaded.
        if (!NativeAdManager.canShowNativeAd(-1, false, false)) return
        if (!NativeAdManager.isAdLoaded) return
        NativeAdManager.setScene(this, "idownload")
    }

    private fun dismissTipsDialog() {
        tipsDialog?.let {
            if (it.isShowing) it.dismiss()
            // The reference is cleared even when the dialog was not showing, so the next show
            // builds a fresh dialog.
            tipsDialog = null
        }
    }

    private fun dismissOptionDialog() {
        optionDialog?.let {
            if (it.isShowing) it.dismiss()
            optionDialog = null
        }
    }

    private fun showBottomSheet(customHelp: Boolean) {
        // The previous sheet is dismissed first so two failure sheets never stack.
        AppUtils.dismissBottomSheetSafely(bottomSheetDialog)
        bottomSheetDialog = null
        bottomSheetDialog = ParseFailedBottomSheet(this@BaseDownloadActivity, customHelp).apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            show()
        }
    }

    // ===========================================================================================

    companion object {
        private val defaultValue = 0
    }
}
