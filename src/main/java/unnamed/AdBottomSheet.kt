package unnamed

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import java.lang.ref.SoftReference
import q.p.x.v.u.w.ng.R

class AdBottomSheet(context: FragmentActivity) :
    BaseBottomSheetDialog2(context, R.style.SimpleBottomSheet) {

    var container: FrameLayout? = null
    lateinit var binding: SheetBinding

    override fun setupViews() {
        binding.confirmButton.setOnClickListener(this)
        container = binding.container
        setupAdContainer()
        addLoggedView()
    }

    override fun onContentReady() {
        addLoggedView()
    }

    // Shows a native ad in the container once ads are available and the container is still empty.
    fun addLoggedView() {
        if (container == null) {
            return
        }
        // Each guard returns silently, so the sheet stays without an ad until a later onContentReady()
        // call passes every check.
        if (!NativeAdManager.isAdAvailable(4, true)) {
            return
        }
        if (!NativeAdManager.isNativeEnabled()) {
            return
        }
        // An occupied container already holds an ad. Skipping here keeps repeated onContentReady()
        // calls from stacking ads.
        if (container!!.childCount > 0) {
            return
        }
        // Soft references let the container and the dialog be collected while the ad is still
        // loading.
        val displayTask =
            NativeAdDisplayTask(SoftReference(container), SoftReference(this), 4)
        NativeAdManager.showNativeAd(container!!, 7, "ninslogged", extraListener = displayTask)
    }

    override fun createContentView(): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.xdialog_ixynstagram_lxyogged_ixyn, null, false)
        return binding.root
    }

    override fun onClick(view: View?) {
        if (view == null) {
            return
        }
        val id = view.id
        // Repeat clicks on the same id within 1000 ms are ignored.
        if (canShowAgain(id, 1000, "pf")) {
            return
        }
        // The confirm action runs before the sheet is dismissed.
        if (id == R.id.mConfirmBt) {
            onConfirm()
            dismiss()
        }
    }
}
