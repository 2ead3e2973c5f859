package unnamed

import android.view.View
import androidx.databinding.DataBindingUtil
import java.lang.ref.SoftReference
import app.base.BaseActivity
import q.p.x.v.u.w.ng.R

class SimpleBottomSheetDialog(context: BaseActivity) :
    BaseBottomSheetDialog2(context, R.style.SimpleBottomSheet),
    ActivityHost {

    /**
     * Assigned in createContentView; calling loadAd before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogBinding

    var listener: BaseActivity? = null
    override fun loadAd() {
        if (!canShowNativeAd(0, true, true, 1)) return
        if (!isNativeLoaded()) return
        // An existing child means an ad is already attached, so onContentReady never adds a second one.
        if (binding.mAdFl.childCount > 0) return
        showNativeAd(
            binding.mAdFl, 7, "nconvert", null, 0, 0,
            AdViewCallback(SoftReference(binding.mAdFl), SoftReference(this), 8), 56
        )
    }

    override fun setupViews() {
        binding.mConfirmTv.setOnClickListener(this)
        binding.mCancelBt.setOnClickListener(this)
        setupAdContainer()
        loadAd()
    }

    override fun onContentReady() {
        loadAd()
    }
    override fun createContentView(): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.xdialog_vxyideo_cxyonvert_cxyancel_txyips, null, false)
        return binding.root
    }

    override fun onClick(v: View?) {
        if (v == null) return
        val id = v.id
        if (canShowAgain(id, 1000L, "vv")) {
            return
        }
        // Confirm dismisses before notifying. A non-null listener must implement ConfirmCallback
        // or the cast throws; a null listener is skipped.
        if (id == R.id.mConfirmTv) {
            onConfirm()
            this@SimpleBottomSheetDialog.dismiss()
            (listener as ConfirmCallback?)?.onConfirm()
        }
        if (id == R.id.mCancelBt) {
            this@SimpleBottomSheetDialog.dismiss()
        }
    }
}
