/*
 * Shows an exit bottom sheet with confirm and cancel buttons and a slot for a native ad.
 * createContentView runs first: it picks one of two layouts, records the choice in useNewLayout
 * and binds the buttons and ad container that loadAd and onClick depend on. setupViews wires the
 * clicks and loads the ad, and onContentReady tries again, with the child-count check keeping it
 * to one ad. Confirming, or cancelling in the new layout, sends the host activity to the
 * background and sets ExitState.exitCode to 0.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingUtil
import app.audioplayer.MainActivity
import java.lang.ref.SoftReference
import q.p.x.v.u.w.ng.R

class ExitConfirmDialog(context: Context, themeResId: Int) : BaseBottomSheetDialog2(context, themeResId) {
    var confirmButton: AppCompatButton? = null
    var cancelButton: AppCompatButton? = null
    var adContainer: FrameLayout? = null
    var useNewLayout: Boolean = false
    var hostActivity: MainActivity? = null

    override fun onContentReady() {
        loadAd()
    }

    fun loadAd() {
        // Until createContentView has bound a container, loadAd does nothing.
        val frame = adContainer ?: return
        if (!NativeAdManager.canShowAd()) {
            return
        }
        if (!NativeAdManager.isNativeLoaded()) {
            return
        }
        // A container that already has children keeps its ad, so repeated setupViews or onContentReady
        // calls never stack a second one.
        if (frame.childCount > 0) {
            return
        }
        // The container and the dialog are passed as SoftReferences rather than strong references,
        // so the ad task alone does not keep them alive.
        val listener = NativeAdDisplayTask(
            SoftReference(adContainer),
            SoftReference(this),
            5
        )
        // The new layout keeps the default color and drawable resources, while the old layout
        // passes its own.
        if (useNewLayout) {
            NativeAdManager.showNativeAd(
                frame,
                32,
                "nexit",
                callback = listener
            )
        } else {
            NativeAdManager.showNativeAd(
                frame,
                3,
                "nexit",
                backgroundColorRes = R.color.bg_8,
                buttonBackgroundRes = R.drawable.xselector_bxvdg_bxvdt_cxvdommon_oxvdrange_txvdwo,
                callback = listener
            )
        }
    }

    override fun setupViews() {
        confirmButton?.setOnClickListener(this)
        cancelButton?.setOnClickListener(this)
        setupAdContainer()
        loadAd()
    }

    override fun createContentView(): View {
        // The ad layout needs a ready ad; the first time it is always taken, later only at random.
        var useNew = true
        // The new layout needs canShowAd to pass with both checks enabled and a native ad already
        // loaded; otherwise the old layout is used.
        val show = NativeAdManager.canShowAd(checkInternet = true, checkBanner = true)
        val loaded = NativeAdManager.isNativeLoaded()
        if (show && loaded) {
            val cfg = DisplayUtils.sharedConfig
            if (cfg.includeAll) {
                // Clearing the shared flag means only one dialog gets the guaranteed new layout,
                // and later dialogs go through the random draw below.
                cfg.includeAll = false
            } else if (randomInt(100) > 60) {
                useNew = false
            }
        } else {
            useNew = false
        }
        useNewLayout = useNew
        if (useNew) {
            val b = DataBindingUtil.inflate<FrameButtonLayoutBinding>(
                layoutInflater,
                R.layout.xdialog_axypp_exyxit_txywo,
                null,
                false
            )
            // Only the confirm button and the ad container are bound here, so cancelButton keeps
            // whatever value it held before.
            confirmButton = b.actionButton
            adContainer = b.frameLayout
            return b.root
        }
        val b = DataBindingUtil.inflate<DialogButtonsBinding>(
            layoutInflater,
            R.layout.xdialog_axypp_exyxit,
            null,
            false
        )
        confirmButton = b.secondButton
        cancelButton = b.firstButton
        adContainer = b.layout
        return b.root
    }

    override fun onClick(v: View?) {
        if (v == null) return
        val id = v.id
        // Taps on the same id that canShowAgain rejects, within its 1000 ms window, do nothing.
        if (canShowAgain(id, 1000L, "eee")) {
            return
        }
        if (id == R.id.mConfirmBt) {
            onConfirm()
            dismiss()
            // Without a host activity the dialog only dismisses, and exitCode is left as it was.
            hostActivity?.let { activity ->
                try {
                    // moveTaskToBack keeps the activity alive, and finish is used only if that
                    // call throws.
                    activity.moveTaskToBack(true)
                } catch (t: Throwable) {
                    activity.finish()
                }
                ExitState.exitCode = 0
            }
        }
        if (id == R.id.mCancelBt) {
            onConfirm()
            dismiss()
            // In the old layout, cancel only closes the dialog; in the new layout, it exits the
            // same way as confirm.
            if (useNewLayout) {
                hostActivity?.let { activity ->
                    try {
                        activity.moveTaskToBack(true)
                    } catch (t: Throwable) {
                        activity.finish()
                    }
                    ExitState.exitCode = 0
                }
            }
        }
    }
}
