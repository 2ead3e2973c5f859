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
     * Assigned in inflateContentView; calling loadAd before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogBinding

    var listener: BaseActivity? = null
    override fun loadAd() {
        if (!canShowNativeAd(0, true, true, 1)) return
        if (!isNativeLoaded()) return
        // An existing child means an ad is already attached, so refreshAd never adds a second one.
        if (binding.mAdFl.childCount > 0) return
        showNativeAd(
            binding.mAdFl, 7, "nconvert", null, 0, 0,
            AdViewCallback(SoftReference(binding.mAdFl), SoftReference(this), 8), 56
        )
    }

    override fun setupViews() {
        binding.mConfirmTv.setOnClickListener(this)
        binding.mCancelBt.setOnClickListener(this)
        setupDefaults()
        loadAd()
    }

    override fun refreshAd() {
        loadAd()
    }
    override fun inflateContentView(): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.xdialog_vxyideo_cxyonvert_cxyancel_txyips, null, false)
        return binding.root
    }

    override fun onClick(v: View?) {
        if (v == null) return
        val id = v.id
        if (isRepeatedClick(id, 1000L, "vv")) {
            return
        }
        // Confirm dismisses before notifying. A non-null listener must implement ConfirmCallback
        // or the cast throws; a null listener is skipped.
        if (id == R.id.mConfirmTv) {
            onConfirmClicked()
            this@SimpleBottomSheetDialog.dismiss()
            (listener as ConfirmCallback?)?.onConfirm()
        }
        if (id == R.id.mCancelBt) {
            this@SimpleBottomSheetDialog.dismiss()
        }
    }
}
